/*
 * Defines what a remittance card on the home screen exposes for display, each value as observable
 * LiveData. The factory builds the internal implementation from a card state and the home event
 * handler.
 */
package mycard.remittance

import androidx.lifecycle.LiveData
import app.card.flow.MyCardState
import app.home2.HomeEvents
import app.mycard.MyCard
import app.mycard.ui.MyCardItemPresenter

interface CardViewModel :
    MyCardItemPresenter<MyCard.Remittance2> {
    val isValid: LiveData<Boolean>
    val amountText: LiveData<String>
    val recipientName: LiveData<String>
    val financialName: LiveData<String>
    val branchName: LiveData<String>
    val accountSubjectName: LiveData<String>
    val accountNo: LiveData<String>

    val categoryIcon: LiveData<Int>
    val categoryColor: LiveData<Int>
    val title: LiveData<String>

    /**
     * Callers only ever get the interface type, so the implementation can stay internal.
     */
    companion object Factory {
        fun create(
            cardState: MyCardState<MyCard.Remittance2>,
            homeEvents: HomeEvents
        ): CardViewModel = CardViewModelImpl(
            cardState = cardState,
            delegate = homeEvents
        )
    }
}
