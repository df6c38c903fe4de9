/*
 * Turns push settings into Groupie list items that all share one change listener.
 */
package jp.co.qualatro.rgra.feature.settings.push

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import jp.co.qualatro.rgra.mpp.domain.PushSetting

class PushSettingsAdapter(private val viewModel: PushSettingListener) : GroupAdapter<GroupieViewHolder>() {
  fun submitItems(list: List<PushSetting>) {
    val items = list.map {
      PushSettingItem(
        PushSettingModel(it),
        viewModel
      )
    }
    // The true flag asks the diff to detect moved items.
    update(items, true)
  }
}
