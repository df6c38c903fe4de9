/*
 * Requests a fixed deposit statement for an account; nextDepositNo is nullable.
 */
package app.request

data class FixedDepositStatementReq(
    val accountNo: String,
    val nextDepositNo: String?,
)
