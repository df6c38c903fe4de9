/*
 * Callback set on the card item binding, holding one click handler for adding a card.
 */
package app.ui.viewmodel

interface ActionListener {
    fun onClickAddCard()
}
