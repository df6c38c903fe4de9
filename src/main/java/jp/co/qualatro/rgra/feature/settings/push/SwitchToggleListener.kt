/*
 * Click handler that ignores the view and reports the item's own setting.
 */
package jp.co.qualatro.rgra.feature.settings.push

import android.view.View

internal class SwitchToggleListener(private val item: PushSettingItem) : (View) -> Unit {
  @Suppress("UNUSED_PARAMETER")
  override fun invoke(it: View) {
    item.viewModel.onPushSettingChanged(item.setting)
  }
}
