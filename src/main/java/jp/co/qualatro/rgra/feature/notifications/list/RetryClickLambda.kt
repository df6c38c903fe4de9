/*
 * Forwards a retry trigger to the fragment's retry, ignoring its Unit argument.
 */
package jp.co.qualatro.rgra.feature.notifications.list

class RetryClickLambda(fragment: NotificationsListFragment) : (Unit) -> Unit {
  private val fragment: NotificationsListFragment

  init {
    this.fragment = fragment
  }

  override fun invoke(unit: Unit) {
    fragment.retry()
  }
}
