/*
 * Exposes a withdraw row's display texts and whether its rate is shown.
 */
package app.deposit.item

interface WithdrawSource {
    val isShowRate: Boolean
    val amountText: String
    val productName: String
    val termName: String?
}
