/*
 * Wraps a domain PushSetting for display, picking the title and summary string resources from its
 * type. The checked state is copied from enabled once at construction, so a changed setting needs
 * a new model. The divider defaults to the common settings divider.
 */
package jp.co.qualatro.rgra.feature.settings.push

import androidx.annotation.StringRes
import app.ui.list.Dividable
import app.ui.list.Divider
import jp.co.qualatro.rgra.feature.settings.top.adapter.SettingsDivider
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.mpp.domain.PushSetting
import jp.co.qualatro.rgra.mpp.domain.PushType

class PushSettingModel(
  val pushSetting: PushSetting,
  override val divider: Divider = SettingsDivider.Common
) : Dividable {

  @StringRes
  val title: Int = when (pushSetting.type) {
    PushType.TransferResult -> R.string.push_setting_transfer_result_title
    PushType.TransferFailure -> R.string.push_setting_transfer_failure_title
  }

  @StringRes
  val valueText: Int = when (pushSetting.type) {
    PushType.TransferResult -> R.string.push_setting_transfer_result_summary
    PushType.TransferFailure -> R.string.push_setting_transfer_failure_summary
  }

  val isChecked: Boolean = pushSetting.enabled
}
