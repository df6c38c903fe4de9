/*
 * Turns a selected notification into navigation from the list to its details screen. The notice
 * number and type code become the action's arguments, so details receives exactly those two
 * values.
 */
package jp.co.qualatro.rgra.feature.notifications.list

import jp.co.qualatro.rgra.mpp.domain.NotificationInfo
import analysis2.findNavController

class ItemClickLambda(fragment: NotificationsListFragment) : (NotificationInfo) -> Unit {
  private val fragment: NotificationsListFragment

  init {
    this.fragment = fragment
  }

  override fun invoke(item: NotificationInfo) {
    val navController = fragment.findNavController()
    navController.navigate(
      NotificationsListFragmentDirections.actionNotificationsToDetails(
        item.noticeNo,
        item.appriseTypeCd
      ))
  }

}
