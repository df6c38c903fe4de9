/*
 * Adapts a Unit callback so that it triggers the view model's retry.
 */
package jp.co.qualatro.rgra.feature.notifications.details

class RetryAction(
    private val fragment: NotificationsDetailsFragment
) : (Unit) -> Unit {
    override fun invoke(value: Unit) =
        fragment.viewModel.retry()
}
