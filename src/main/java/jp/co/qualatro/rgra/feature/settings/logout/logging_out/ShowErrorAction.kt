package jp.co.qualatro.rgra.feature.settings.logout.logging_out

import dialog.showError

class ShowErrorAction(
    private val activity: LoggingOutActivity
) : (Throwable) -> Unit {

    /**
     * The activity fills all three leading arguments of showError.
     */
    override fun invoke(p1: Throwable) {
        showError(
            activity, activity, activity, p1
        )
    }
}
