/*
 * Declares the observable fields that the loan card layout reads. The factory is the way to get an
 * instance: it wraps a card state and the home event handler in the single implementation.
 */
package app.lanrotro.details

import androidx.lifecycle.LiveData
import app.card.flow.MyCardState
import app.home2.HomeEvents
import app.mycard.MyCard
import app.mycard.ui.MyCardItemPresenter

internal interface LanroTroDetailsViewModel :
    MyCardItemPresenter<MyCard.LanroTro> {
    /**
     * Formatted loan balance, shown as the card's main amount.
     */
    val amountText: LiveData<String>
    /**
     * Formatted borrowable amount.
     */
    val balanceText: LiveData<String>
    val isDetailsVisible: LiveData<Boolean>

    /**
     * Cache update date of the last loaded loan detail.
     */
    val stateSummary: LiveData<String>

    /**
     * True only while the card state is Loaded.
     */
    val isLoanCard: LiveData<Boolean>

    val isEditable: LiveData<Boolean>

    companion object Factory {
        fun create(
            card: MyCardState<MyCard.LanroTro>,
            homeEvents: HomeEvents
        ): LanroTroDetailsViewModel {
            // The returned instance also forwards every HomeEvents call to homeEvents.
            return LanroTroDetailsViewModelImpl(card, homeEvents)
        }
    }
}
