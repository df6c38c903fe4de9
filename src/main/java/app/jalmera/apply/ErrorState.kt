package app.jalmera.apply

import app.statemachine.ErrorSource

/**
 * Separate from ApplyJalmeRaCardState.Error; a matcher for one never matches the other.
 */
data class Error(val throwable: Throwable) : ApplyJalmeRaCardState(), ErrorSource {
    override val error = throwable
}
