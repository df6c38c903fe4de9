/*
 * Exposes a header row's title as an Int and its total as text.
 */
package app.deposit.item

interface CommonHeaderSource {
    val title: Int
    val totalAmount: String
}
