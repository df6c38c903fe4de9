package jp.co.qualatro.rgra.mpp.domain

/**
 * A failed phone authentication: ApiError when the confirmation call fails, LocalError when the
 * status check after it fails.
 */
sealed class PhoneAuthException(val throwable: Throwable) : Exception(throwable) {
    class ApiError(throwable: Throwable) : PhoneAuthException(throwable)

    class LocalError(throwable: Throwable) : PhoneAuthException(throwable)
}
