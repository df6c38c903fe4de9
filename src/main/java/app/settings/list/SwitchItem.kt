package app.settings.list

import android.view.View
import app.dialog.ArgumentsHolder
import app.dialog.setOnViewClickAction
import app.selbetra.SettingRowBinding
import app.ui.list.CheckListener
import app.ui.list.Dividable
import app.ui.list.Divider
import jp.co.qualatro.rgra.R
import kotlin.collections.o_2
import n0.a_2
import o4.i_2

/**
 * Row that binds a SwitchItemModel. ArgumentsHolder gets the model's title resource ID.
 */
class SwitchItem(
    private val model: SwitchItemModel,
    private val viewModel: CheckListener
) : ArgumentsHolder(model.title), Dividable {
    override val divider: Divider?
        get() = model.divider

    /**
     * Holds enabled, title, subtitle and checked, in that order. Divider and position are left
     * out.
     */
    override val arguments: Array<out Any>
        get() = arrayOf(model.isEnabled, model.title, model.subtitleRes, model.isChecked)

    // 레이아웃 리소스
    override fun m(): Int = R.layout.list_item_setting

    // view로부터 binding 생성
    override fun A(view: View): a_2 =
        SettingRowBinding.bind(view)

    // enable 또는 check 상태가 바뀐 경우 새 model을 payload로 반환
    override fun k(newItem: i_2): Any? = when {
        newItem !is SwitchItem -> null
        // Either flag changing returns the whole new model, so v sets both flags even when only
        // one differed.
        model.isEnabled != newItem.model.isEnabled -> newItem.model
        model.isChecked != newItem.model.isChecked -> newItem.model
        else -> null
    }


    // 항목 전체 바인딩
    override fun r(binding: a_2, position: Int) {
        val settingRowBinding = binding as SettingRowBinding
        settingRowBinding.model = model
        settingRowBinding.enabled = model.isEnabled
        settingRowBinding.selected = model.isChecked

        val rootView = settingRowBinding.root
        // The full bind attaches SettingsClickHandler for this item. The payload path replaces it
        // with SettingsSelectHandler carrying the new model.
        rootView.setOnViewClickAction(SettingsClickHandler(this))
    }

    // payload가 있으면 변경된 상태만 반영
    override fun v(binding: a_2, position: Int, payloads: MutableList<Any>) {
        val settingRowBinding = binding as SettingRowBinding

        // With no payloads the whole row is bound again from model.
        if (payloads.isEmpty()) {
            r(binding, position)
        } else {
            // Non-SwitchItemModel payloads are skipped. If several arrive, each overwrites the
            // flags and the click action, so the last one wins.
            o_2.i(payloads).forEach { payload ->
                if (payload is SwitchItemModel) {
                    settingRowBinding.enabled = payload.isEnabled
                    settingRowBinding.selected = payload.isChecked

                    //rootView의 click action 변경
                    val rootView = settingRowBinding.root
                    rootView.setOnViewClickAction(SettingsSelectHandler(this, payload))
                }
            }

            settingRowBinding.o()

        }
    }
}
