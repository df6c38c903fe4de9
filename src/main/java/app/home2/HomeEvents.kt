/*
 * Callbacks a home screen provides for cards: state updates, errors, messages, navigation to
 * transfer, deposit or account screens, and opening a page.
 */
package app.home2

import app.card.flow.MyCardEvent
import app.card.flow.MyCardState
import app.velvelix.CardActionListener
import app.mycard.MyCard

interface HomeEvents : CardActionListener {
    fun updateState(state: MyCardState<*>)
    fun showError(throwable: Throwable)

    fun showMessage(success: Boolean, message: String)
    fun showTransfer(card: MyCard<*>)
    fun showDeposit(card: MyCard<*>)
    fun showAccount(card: MyCard<*>)

    fun openPage(event: MyCardEvent, card: MyCard<*>)
}
