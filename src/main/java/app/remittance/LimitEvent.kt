/*
 * Events fed to the limit state machine: user actions Open, Refresh, Reload, and the fetch
 * results.
 */
package app.remittance

import app.limit.RemittanceLimitInfo

sealed class LimitEvent {
    object Open : LimitEvent()
    object Refresh : LimitEvent()
    object Reload : LimitEvent()
    data class SucceedGetLimitInfo(val limitInfo: RemittanceLimitInfo) : LimitEvent()
    data class Fail(val throwable: Throwable) : LimitEvent()
}
