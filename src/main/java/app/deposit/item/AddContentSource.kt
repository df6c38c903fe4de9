/*
 * Exposes what a deposit content row displays: account, amount, term and interest.
 */
package app.deposit.item

interface AddContentSource {
    val accountNo: String?
    val amount: String
    val depositTermName: String
    val interest: String
}
