/*
 * Pairs one account number with the list of deposit numbers to cancel.
 */
package app.request

data class CancelRateReq(
    val accountNo: String,
    val depositNoList: List<String>,
)
