package app.settings.list

import android.view.View
import app.dialog.ArgumentsHolder
import app.dialog.setOnViewClickAction
import app.selbetra.SettingCheckRowBinding
import app.ui.list.CheckListener
import app.ui.list.Dividable
import app.ui.list.Divider
import jp.co.qualatro.rgra.R
import kotlin.collections.o_2
import n0.a_2
import o4.i_2

/**
 * model and viewModel are public because ExpandableItemClick and ExpandableItemPayloadClick read
 * them.
 */
class ExpandableItem(
    val model: ExpandableItemModel,
    val viewModel: CheckListener
) : ArgumentsHolder(model.title), Dividable {
    override val divider: Divider?
        get() = model.divider

    /**
     * Unlike SwitchItem, enabled state is not listed here.
     */
    override val arguments: Array<out Any>
        get() = arrayOf(model.title, model.subtitleRes, model.isChecked)

    // 레이아웃 리소스
    override fun m(): Int = R.layout.list_item_setting_check

    // view로부터 binding 생성
    override fun A(view: View): a_2 {
        return SettingCheckRowBinding.bind(view)
    }

    // check 상태가 바뀐 경우 새 model을 payload로 반환
    override fun k(newItem: i_2): Any? = when {
        newItem !is ExpandableItem -> null
        // Only checked state is compared. A change in isEnabled alone gives no payload.
        model.isChecked != newItem.model.isChecked -> newItem.model
        else -> null
    }

    // 항목 전체 바인딩
    override fun r(binding: a_2, position: Int) {
        val settingBinding = binding as SettingCheckRowBinding
        settingBinding.viewModel = model
        settingBinding.checked = model.isChecked

        val toggleContentLayout = settingBinding.toggleContentLayout
        // Clicks are taken on toggleContentLayout, not on the row root.
        toggleContentLayout.setOnViewClickAction(ExpandableItemClick(this))
    }

    // payload가 있으면 변경된 상태만 반영
    override fun v(binding: a_2, position: Int, payloads: MutableList<Any>) {
        val settingBinding = binding as SettingCheckRowBinding
        if (payloads.isEmpty()) {
            r(settingBinding, position)
        } else {
            // Non-ExpandableItemModel payloads are skipped. The last matching payload sets the
            // final checked state and click action.
            o_2.i(payloads).forEach { payload ->
                if(payload is ExpandableItemModel){
                    settingBinding.checked = payload.isChecked

                    val toggleContentLayout = settingBinding.toggleContentLayout
                    // From now on a click sends the payload model instead of the model the item
                    // was built with.
                    toggleContentLayout.setOnViewClickAction(ExpandableItemPayloadClick(this, payload))
                }
            }

            settingBinding.o()
        }


    }
}
