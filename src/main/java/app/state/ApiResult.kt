/*
 * Models an API call's state: Idle, or Success holding a transaction number.
 */
package app.state

sealed class ApiResult {
    object Idle : ApiResult()
    data class Success(val transactionNo: String) : ApiResult()
}
