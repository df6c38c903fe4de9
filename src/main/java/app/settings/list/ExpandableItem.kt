/*
 * Binds one expandable settings row, backed by ExpandableItemModel, to a SettingCheckRowBinding in
 * a Groupie list. A full bind pushes the model and its checked flag into the binding and makes a
 * footer tap report the model to the CheckListener. On a diff, getChangePayload passes the new
 * model as a payload only when isChecked changes, and bind then updates just the checked state and
 * footer click.
 */
package app.settings.list

import android.view.View
import app.dialog.ArgumentsHolder
import app.dialog.setOnViewClickAction
import app.selbetra.SettingCheckRowBinding
import app.ui.list.CheckListener
import app.ui.list.Dividable
import app.ui.list.Divider
import jp.co.qualatro.rgra.R
import com.xwray.groupie.Item as ItemAdapter

class ExpandableItem(
    val model: ExpandableItemModel,
    val viewModel: CheckListener
) : ArgumentsHolder<SettingCheckRowBinding>(model.title.toLong()), Dividable, SettingsViewHolder {
    override val settingsItemViewModel: CheckListener get() = viewModel
    override val settingsItemModel: ExpandableItemModel get() = model

    override val divider: Divider?
        get() = model.divider

    override fun getArguments(): Array<out Any> =
        arrayOf(model.title, model.subtitleRes, model.isChecked)

    // 레이아웃 리소스
    override fun getLayoutId(): Int = R.layout.item_settings_toggle_with_caution

    // view로부터 binding 생성
    override fun createBinding(view: View): SettingCheckRowBinding {
        return SettingCheckRowBinding.bind(view)
    }

    // check 상태가 바뀐 경우 새 model을 payload로 반환
    override fun getChangePayload(newItem: ItemAdapter<*>): Any? = when {
        // Example: an old isChecked of false and a new one of true returns newItem.model; equal
        // flags return null, even if other fields differ.
        newItem !is ExpandableItem -> null
        model.isChecked != newItem.model.isChecked -> newItem.model
        else -> null
    }

    // 항목 전체 바인딩
    override fun bindItem(binding: SettingCheckRowBinding, position: Int) {
        val settingBinding = binding
        settingBinding.setViewModel(model)
        settingBinding.setChecked(model.isChecked)

        val toggleContentLayout = settingBinding.footerLayout
        toggleContentLayout.setOnViewClickAction(ExpandableItemClick(this))
    }

    // payload가 있으면 변경된 상태만 반영
    override fun bind(binding: SettingCheckRowBinding, position: Int, payloads: MutableList<Any>) {
        val settingBinding = binding
        if (payloads.isEmpty()) {
            bindItem(settingBinding, position)
        } else {
            // Non-null ExpandableItemModel payloads are applied in order, so with batched changes
            // the last one sets the final checked state and click target.
            payloads.filterNotNull().forEach { payload ->
                if(payload is ExpandableItemModel){
                    settingBinding.setChecked(payload.isChecked)

                    val toggleContentLayout = settingBinding.footerLayout
                    toggleContentLayout.setOnViewClickAction(ExpandableItemPayloadClick(this, payload))
                }
            }

            // Applies the changed binding values immediately rather than waiting for the next
            // frame.
            settingBinding.executePendingBindings()
        }


    }
}
