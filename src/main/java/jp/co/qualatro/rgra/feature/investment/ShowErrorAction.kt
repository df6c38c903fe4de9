package jp.co.qualatro.rgra.feature.investment


class ShowErrorAction(private val activity: InvestmentActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The activity is the error display, the lifecycle owner and the context.
        activity.handleError(activity, activity, error)
    }
}
