/*
 * Retryable MPP failure; equality compares the errors directly but compares the two causes only
 * through messagesMatch.
 */
package app.api.errors

import app.util.serialization.SerialErrorsKt.messagesMatch
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError

/**
 * リトライ可能なエラー
 *
 * @param error MPPライブラリのエラー
 * @param cause 例外
 */
data class MppRetryableException(
    override val error: MppError,
    override val cause: Throwable?
) : MppException(cause) {
    override fun equals(other: Any?): Boolean {
        return when {
            other !is MppRetryableException -> false
            error != other.error -> false
            !messagesMatch(cause, other.cause) -> false
            else -> true
        }
    }

    /**
     * Hashes only the error, so instances that equals treats as equal always share a hash.
     */
    override fun hashCode(): Int = error.hashCode()
}
