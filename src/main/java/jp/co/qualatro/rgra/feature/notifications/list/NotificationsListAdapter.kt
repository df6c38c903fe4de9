/*
 * Builds one row per notification, all sharing the same divider style and actions object, and
 * passes them to the Groupie adapter.
 */
package jp.co.qualatro.rgra.feature.notifications.list

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import jp.co.qualatro.rgra.mpp.domain.NotificationInfo

class NotificationsListAdapter constructor(
  private val viewModel: NotificationsActions,
) : GroupAdapter<GroupieViewHolder>() {

  fun bindItems(list: List<NotificationInfo>) {
    val items = list.map {
      val model = NotificationItemModel(it,
        NotificationsListDividerStyle
      )
      NotificationItem(model, viewModel)
    }
    // Replaces the displayed groups with this list; an empty list clears the rows.
    update(items)
  }
}
