/*
 * Shows one push setting as a switch row in a Groupie list. bindItem fills the binding from the
 * model and sends row clicks to the listener. A change in checked state travels as a payload, so
 * only the switch and the click handler are updated.
 */
package jp.co.qualatro.rgra.feature.settings.push

import android.view.View
import app.selbetra.SwitchItemBinding
import app.dialog.ArgumentsHolder
import app.dialog.setOnViewClickAction
import app.ui.list.Dividable
import app.ui.list.Divider
import jp.co.qualatro.rgra.R
import com.xwray.groupie.Item

class PushSettingItem(
  internal val setting: PushSettingModel,
  internal val viewModel: PushSettingListener
) : ArgumentsHolder<SwitchItemBinding>(setting.title.toLong()), Dividable {

  override val divider: Divider get() = setting.divider

  override fun getLayoutId(): Int = R.layout.switch_item

  override fun getArguments(): Array<Any> {
    return arrayOf(setting.title, setting.valueText, setting.isChecked)
  }

  /**
   * Gives the new item's model as the payload only when the checked state differs. Returns null
   * for any other item type or for an unchanged switch.
   */
  override fun getChangePayload(newItem: Item<*>): Any? {
    return (newItem as? PushSettingItem)
      ?.takeIf { setting.isChecked != it.setting.isChecked }
      ?.setting
  }

  override fun bindItem(viewBinding: SwitchItemBinding, position: Int) {
    viewBinding.setViewModel(setting)
    viewBinding.root.setOnViewClickAction { viewModel.onPushSettingChanged(setting) }
    viewBinding.setChecked(setting.isChecked)
  }

  override fun bind(viewBinding: SwitchItemBinding, position: Int, payloads: MutableList<Any>) {
    // An empty payload list means a full bind.
    if (payloads.isEmpty()) {
      bindItem(viewBinding, position)
      return
    }

    // Walks first to last, so with several queued models the last in the list is applied last and
    // wins.
    for (data in payloads) {
      when (data) {
        is PushSettingModel -> {
          viewBinding.setChecked(data.isChecked)
          // Rebinding the click makes the listener receive the newest model, not the one captured
          // earlier in bindItem.
          viewBinding.root.setOnViewClickAction { viewModel.onPushSettingChanged(data) }
        }
        else -> continue
      }
    }
    viewBinding.executePendingBindings()
  }

  override fun createBinding(view: View) = SwitchItemBinding.bind(view)
}
