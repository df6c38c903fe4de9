package jp.co.qualatro.rgra.feature.settings.logout.logging_out


class ShowErrorAction(
    private val activity: LoggingOutActivity
) : (Throwable) -> Unit {

    /**
     * The activity is both the owner and the context of the error display.
     */
    override fun invoke(error: Throwable) {
        activity.handleError(
            activity, activity, error
        )
    }
}
