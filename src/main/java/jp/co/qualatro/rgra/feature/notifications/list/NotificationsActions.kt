/*
 * Callback that list rows use to report a selected notification.
 */
package jp.co.qualatro.rgra.feature.notifications.list

import jp.co.qualatro.rgra.mpp.domain.NotificationInfo

interface NotificationsActions {
  fun onItemSelected(item: NotificationInfo)
}
