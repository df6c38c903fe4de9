package app.jalmera.apply

/**
 * Separate from ApplyJalmeRaCardState.Idle; matchers for one never match this.
 */
object Idle : ApplyJalmeRaCardState()
