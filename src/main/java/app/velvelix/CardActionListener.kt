/*
 * Callback through which the chosen CardAction is reported.
 */
package app.velvelix

interface CardActionListener {

    fun onActionSelected(action: CardAction)
}
