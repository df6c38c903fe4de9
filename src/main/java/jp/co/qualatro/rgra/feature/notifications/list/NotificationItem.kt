package jp.co.qualatro.rgra.feature.notifications.list

import com.xwray.groupie.Item
import android.view.View
import app.binding2.NotificationsListItemBinding
import app.dialog.ArgumentsHolder
import app.dialog.setOnViewClickAction
import app.ui.list.Dividable
import jp.co.qualatro.rgra.R

/**
 * A row of the notifications list.
 */
class NotificationItem(
  internal val model: NotificationItemModel,
  internal val viewModel: NotificationsActions,
) : ArgumentsHolder<NotificationsListItemBinding>(), Dividable {

  override fun getLayoutId() = R.layout.notifications_list_item

  override fun createBinding(view: View) = NotificationsListItemBinding.inflate(view)

  override fun getArguments() = arrayOf(
    model.subtitle,
    model.title,
    model.formattedDate,
    model.unread,
  )

  /**
   * Returns the new model only when the unread flag differs; otherwise, or for another item type,
   * returns null.
   */
  override fun getChangePayload(newItem: Item<*>): NotificationItemModel? {

    return if (newItem !is NotificationItem) {
      null
    } else {
      val oldModel = model
      val newModel = newItem.model
      if (oldModel.unread != newModel.unread) {
        newModel
      } else {
        null
      }
    }

  }

  override fun bindItem(viewBinding: NotificationsListItemBinding, index: Int) {
    with(viewBinding) {
      setViewModel(model)
      setHidden(model.unread)
      // The click listener is replaced on every full bind, so it always refers to this row.
      root.setOnViewClickAction(ItemViewClickListener(this@NotificationItem))
    }
  }

  override fun bind(viewBinding: NotificationsListItemBinding, index: Int, payloads: MutableList<Any>) {
    if (payloads.isEmpty()) {
      // No partial update
      bindItem(viewBinding, index)
      return
    }

    // Other than this, partial update process is executed.
    // The differential part not performed by DataBinding, bind necessary views.
    payloads.forEach {
      // Payloads other than NotificationItemModel are ignored.
      when (it) {
        is NotificationItemModel -> {
          // Only this flag is refreshed; title, subtitle and date keep their earlier bound values.
          viewBinding.setHidden(it.unread)
        }
      }
    }
    with(viewBinding) {
      // Don't forget [ViewDataBinding.executePendingBindings] because we don't call [bindItem].
      executePendingBindings()
    }
  }

  override val divider get() = model.divider

}
