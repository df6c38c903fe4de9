package app.api.errors

import jp.co.qualatro.rgra.mpp.domain.throwable.MppError

/**
 * Wraps a throwable that is not already one of the app's errors as an unknown MPP error, so that
 * screens can show it like any other failure.
 */
fun Throwable.toBaseThrowable(): BaseThrowable = this as? BaseThrowable ?: MppError.UnknownError.toFailure(this)

@JvmName("wrapAsBaseThrowable")
fun toBaseThrowable(throwable: Throwable): BaseThrowable = throwable.toBaseThrowable()
