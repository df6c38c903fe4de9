/*
 * Binds one toggle settings row, backed by SwitchItemModel, to a SettingRowBinding in a Groupie
 * list; the model and CheckListener stay private and are exposed only through the
 * SettingsViewHolder properties. A full bind sets the model, the enabled state and isChecked as
 * the selected state, and puts a SettingsClickHandler on the row. When isEnabled or isChecked
 * changes, bind refreshes just those states and swaps in a SettingsSelectHandler.
 */
package app.settings.list

import android.view.View
import app.dialog.ArgumentsHolder
import app.dialog.setOnViewClickAction
import app.selbetra.SettingRowBinding
import app.ui.list.CheckListener
import app.ui.list.Dividable
import app.ui.list.Divider
import jp.co.qualatro.rgra.R
import com.xwray.groupie.Item as ItemAdapter

class SwitchItem(
    private val model: SwitchItemModel,
    private val viewModel: CheckListener
) : ArgumentsHolder<SettingRowBinding>(model.title.toLong()), Dividable, SettingsViewHolder {
    override val settingsItemViewModel: CheckListener get() = viewModel
    override val settingsItemModel: SwitchItemModel get() = model

    override val divider: Divider?
        get() = model.divider

    override fun getArguments(): Array<out Any> =
        arrayOf(model.isEnabled, model.title, model.subtitleRes, model.isChecked)

    // 레이아웃 리소스
    override fun getLayoutId(): Int = R.layout.item_settings_toggle

    // view로부터 binding 생성
    override fun createBinding(view: View): SettingRowBinding =
        SettingRowBinding.bind(view)

    // enable 또는 check 상태가 바뀐 경우 새 model을 payload로 반환
    override fun getChangePayload(newItem: ItemAdapter<*>): Any? = when {
        // isEnabled is compared first, but either difference returns the same newItem.model, so
        // the order does not change the result. Example: enabled going from true to false with
        // isChecked unchanged yields the new model, while both unchanged yields null.
        newItem !is SwitchItem -> null
        model.isEnabled != newItem.model.isEnabled -> newItem.model
        model.isChecked != newItem.model.isChecked -> newItem.model
        else -> null
    }


    // 항목 전체 바인딩
    override fun bindItem(binding: SettingRowBinding, position: Int) {
        val settingRowBinding = binding
        settingRowBinding.setModel(model)
        settingRowBinding.setEnabled(model.isEnabled)
        settingRowBinding.setSelected(model.isChecked)

        val rootView = settingRowBinding.root
        rootView.setOnViewClickAction(SettingsClickHandler(this))
    }

    // payload가 있으면 변경된 상태만 반영
    override fun bind(binding: SettingRowBinding, position: Int, payloads: MutableList<Any>) {
        val settingRowBinding = binding

        if (payloads.isEmpty()) {
            bindItem(binding, position)
        } else {
            // Each matching payload overwrites the enabled and selected states, so when changes
            // arrive batched the last SwitchItemModel wins.
            payloads.filterNotNull().forEach { payload ->
                if (payload is SwitchItemModel) {
                    settingRowBinding.setEnabled(payload.isEnabled)
                    settingRowBinding.setSelected(payload.isChecked)

                    //rootView의 click action 변경
                    val rootView = settingRowBinding.root
                    rootView.setOnViewClickAction(SettingsSelectHandler(this, payload))
                }
            }

            settingRowBinding.executePendingBindings()

        }
    }
}
