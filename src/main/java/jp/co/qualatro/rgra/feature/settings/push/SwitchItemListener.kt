/*
 * Click handler that ignores the clicked view and passes its stored model to the item's listener.
 */
package jp.co.qualatro.rgra.feature.settings.push

import android.view.View

internal class SwitchItemListener(private val item: PushSettingItem,
                                  private val content: PushSettingModel) : (View) -> Unit {

  @Suppress("UNUSED_PARAMETER")
  override fun invoke(it: View) {
    item.viewModel.onPushSettingChanged(content)
  }
}
