/*
 * Wraps an MppError with its cause, comparing by error and cause messages.
 */
package app.api.errors

import app.util.serialization.SerialErrorsKt.messagesMatch
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError

class UnretryableMppException(
    override val error: MppError,
    override val cause: Throwable?
) : MppException(cause) {
    override fun equals(other: Any?) = other is UnretryableMppException
        && error == other.error
        && messagesMatch(cause, other.cause)

    /**
     * Error hash times 31 plus the cause message hash; error hash 2 with no cause gives 62.
     */
    override fun hashCode() = error.hashCode() * 31 + (cause?.message?.hashCode() ?: 0)

    override fun toString() = "Unretryable(error=$error, cause=$cause)"
}
