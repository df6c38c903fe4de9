/*
 * Forwards each Throwable to the fragment's handleError with its context; requireContext throws if
 * the fragment is detached.
 */
package jp.co.qualatro.rgra.feature.notifications.list

class ErrorLambda(fragment: NotificationsListFragment) : (Throwable) -> Unit {
  private val fragment: NotificationsListFragment

  init {
    this.fragment = fragment
  }

  override fun invoke(error: Throwable) {
    fragment.handleError(fragment, fragment.requireContext(), error)
  }
}
