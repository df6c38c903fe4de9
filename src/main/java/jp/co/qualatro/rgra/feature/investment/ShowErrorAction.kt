package jp.co.qualatro.rgra.feature.investment

import app.dialog.ErrorHandler

class ShowErrorAction(private val activity: InvestmentActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The activity fills all three leading arguments of the shared error handler.
        ErrorHandler.handleError(activity, activity, activity, error)
    }
}
