/*
 * Sealed base for MPP library failures; every subclass must supply an MppError.
 */
package app.api.errors

import jp.co.qualatro.rgra.mpp.domain.throwable.MppError

/**
 *  MPPライブラリのエラー
 *
 * @param cause 例外
 */
sealed class MppException(
    override val cause: Throwable?
) : BaseThrowable(cause = cause) {
    abstract val error: MppError
}
