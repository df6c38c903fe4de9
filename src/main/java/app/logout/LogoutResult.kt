/*
 * Results fed to the logout machine: an attempt that starts or retries logout, its failure
 * carrying the cause, or success.
 */
package app.logout

import jp.co.qualatro.rgra.mpp.domain.LogoutReason

sealed class LogoutResult {
    sealed class LogoutAttempt : LogoutResult() {
        /**
         * Both attempt kinds carry the reason, so either one produces the same logout side effect.
         */
        abstract val reason: LogoutReason

        data class Load(override val reason: LogoutReason) : LogoutAttempt()

        data class Retry(override val reason: LogoutReason) : LogoutAttempt()
    }

    data class Failure(val throwable: Throwable) : LogoutResult() {
        override fun toString(): String {
            return "Fail(throwable=$throwable)"
        }
    }

    object Success : LogoutResult()
}
