package app.statemachine

interface ErrorSource {
    /**
     * Null when there is no failure to report.
     */
    val error: Throwable?
}
