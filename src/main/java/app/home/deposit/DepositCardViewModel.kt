/*
 * Contract for a deposit card presenter, built on MyCardItemPresenter. It covers the LiveData
 * fields the deposit layout binds to, a progress flag with its two setters, and navigation to the
 * card detail.
 */
package app.home.deposit

import androidx.lifecycle.LiveData
import app.card.flow.MyCardState
import app.home2.HomeEvents
import app.mycard.MyCard
import app.mycard.ui.MyCardItemPresenter

interface DepositCardViewModel : MyCardItemPresenter<MyCard.Deposit> {

    val isExpiredFlag: LiveData<Boolean>

    val date: LiveData<String>

    val description: LiveData<String>

    val amountText: LiveData<String>

    val hasDescription: LiveData<Boolean>

    val isFlagged: LiveData<Boolean>

    val isLoaded: LiveData<Boolean>

    val progress: LiveData<Boolean>

    fun hideProgress()

    fun showProgress()

    val items: LiveData<List<HomeDepositEntryModel>>

    fun openCardDetail()

    companion object Factory {

        // Returns DepositCardViewModelImpl, which also delegates every HomeEvents call to the
        // given navigator.
        fun create(
            card: MyCardState<MyCard.Deposit>,
            navigator: HomeEvents
        ): DepositCardViewModel {
            return DepositCardViewModelImpl(card, navigator)
        }
    }


}
