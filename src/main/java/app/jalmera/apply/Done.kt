package app.jalmera.apply

/**
 * Separate from ApplyJalmeRaCardState.Done; matchers for one never match this.
 */
object Done: ApplyJalmeRaCardState()
