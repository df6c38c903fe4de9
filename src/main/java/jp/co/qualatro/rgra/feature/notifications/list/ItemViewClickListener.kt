/*
 * Row click handler: ignores the view and reports the row's notification to its view model.
 */
package jp.co.qualatro.rgra.feature.notifications.list

import android.view.View

internal class ItemViewClickListener(
  private val item: NotificationItem,
) : (View) -> Unit {
  override fun invoke(view: View) {
    item.viewModel.onItemSelected(item.model.data)
  }
}
