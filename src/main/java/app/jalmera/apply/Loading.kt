package app.jalmera.apply

/**
 * Separate from ApplyJalmeRaCardState.Loading; matchers for one never match this.
 */
object Loading : ApplyJalmeRaCardState()
