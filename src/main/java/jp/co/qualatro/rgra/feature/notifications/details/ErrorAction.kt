/*
 * Adapts a throwable callback so errors reach the fragment's handleError with its context.
 */
package jp.co.qualatro.rgra.feature.notifications.details

class ErrorAction(
    private val fragment: NotificationsDetailsFragment
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) =
        fragment.handleError(fragment, fragment.requireContext(), error)
}
