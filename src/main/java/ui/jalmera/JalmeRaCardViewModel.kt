/*
 * Declares the LiveData that a Visa debit card row binds to, such as amount, card number, holder
 * name and note, plus a loading flag that showLoading and hideLoading toggle. The companion create
 * builds an instance from a card state and a HomeEvents delegate.
 */
package ui.jalmera

import androidx.lifecycle.LiveData
import app.home2.HomeEvents
import app.mycard.MyCard
import app.card.flow.MyCardState
import app.mycard.ui.MyCardItemPresenter
import ui.jalmera.JalmeRaCardViewModelImpl

/**
 * Presenter for one Visa debit card row. create always returns JalmeRaCardViewModelImpl.
 */
interface JalmeRaCardViewModel :
    MyCardItemPresenter<MyCard.JalmeRa> {

    val formattedAmount: LiveData<String>

    val cardNumber: LiveData<String>

    val cardHolderName: LiveData<String>

    fun isNoteVisible(): LiveData<Boolean>

    fun hideLoading()
    fun isCardActive(): LiveData<Boolean>
    fun isDetailLoaded(): LiveData<Boolean>
    fun showLoading()
    fun isShowingLoading(): LiveData<Boolean>

    companion object {
        fun create(
            state: MyCardState<MyCard.JalmeRa>,
            delegate: HomeEvents,
        ): JalmeRaCardViewModel {
            return JalmeRaCardViewModelImpl(state, delegate)
        }
    }
}
