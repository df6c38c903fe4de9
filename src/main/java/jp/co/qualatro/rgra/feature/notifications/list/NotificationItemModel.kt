/*
 * Wraps one notification for display, copying title, subtitle and unread flag and formatting the
 * date once, when the model is built. Equality and hash use only data and divider, so two models
 * with equal notifications and dividers count as equal even though the other fields are derived
 * separately.
 */
package jp.co.qualatro.rgra.feature.notifications.list

import app.ui.list.Dividable
import app.ui.list.Divider
import jp.co.qualatro.rgra.common.util.DateUtils
import jp.co.qualatro.rgra.mpp.domain.NotificationInfo

/**
 * Notifications list item data.
 *
 * @property divider is used in [jp.co.qualatro.rgra.feature.notifications.list.NotificationsListAdapter].
 */
class NotificationItemModel(
  val data: NotificationInfo,
  override val divider: Divider,
) : Dividable {

  val subtitle = data.subtitle
  val title = data.title
  val formattedDate = DateUtils.formatZonedDetails(DateUtils.parseDateTime(data.date))
  val unread = data.unread

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is NotificationItemModel) {
      return false
    }
    if (data != other.data) {
      return false
    }
    if (divider != other.divider) {
      return false
    }
    return true
  }

  /**
   * Uses the same two fields as equals, so equal models always share a hash.
   */
  override fun hashCode(): Int = divider.hashCode() + data.hashCode() * 31

  override fun toString(): String = "NotificationsListItemModel(data=$data, divider=$divider)"

}
