/*
 * Supplies the card presenters the home list is built from.
 */
package app.home2

import app.mycard.ui.MyCardItemPresenter
import app.ui.viewmodel.ActionListener

interface TransactionSource : ActionListener {

    val transactions: List<MyCardItemPresenter<*>>
}
