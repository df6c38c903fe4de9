package app.statemachine

interface ErrorSource {
    /**
     * The failure that the state reports.
     */
    val error: Throwable
}
