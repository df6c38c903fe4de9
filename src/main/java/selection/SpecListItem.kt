/*
 * Groupie row for one deposit spec, bound through data binding. ItemListSection creates one row
 * per spec with the current selected flag and canSelectMore value. When the list is updated,
 * getChangePayload reports which flag changed so that bind refreshes only the flagged and selected
 * views instead of rebinding the whole row. Row actions go to the SelectionHost, which is set as
 * the binding's action handler.
 */
package selection

import android.view.View
import androidx.viewbinding.ViewBinding as BindingBase
import app.databinding2.ItemSavingsBinding
import com.xwray.groupie.Item as ItemAdapter
import app.ui.list.Dividable
import app.ui.list.Divider
import app.dialog.ArgumentsHolder
import jp.co.qualatro.rgra.R

/**
 * The spec id's hash code, widened to Long, is passed to ArgumentsHolder; distinct ids can share a
 * hash.
 */
class SpecListItem(
    private val spec: SpecItem,
    private val selected: Boolean,
    private val canSelectMore: Boolean,
    private val viewModel: SelectionHost,
) : ArgumentsHolder<ItemSavingsBinding>(spec.specId.hashCode().toLong()), Dividable {
    private sealed class SpecListPayload {
        data class IsSelected(val isSelected: Boolean) : SpecListPayload()

        data class CanSelectMore(val canSelectMore: Boolean) : SpecListPayload()
    }

    override fun getLayoutId(): Int = R.layout.item_withdraw_content

    override fun createBinding(view: View): ItemSavingsBinding {
        return ItemSavingsBinding.bind(view)
    }

    override fun getArguments(): Array<Any?> {
        return arrayOf(spec.spec, selected, canSelectMore)
    }

    /**
     * Only one payload is returned, and the selected change takes priority; that is enough because
     * the IsSelected branch of bind recomputes the selected view with this row's current
     * canSelectMore. Null means a full rebind.
     */
    override fun getChangePayload(newItem: ItemAdapter<*>): Any? {
        return if (newItem !is SpecListItem) {
            null
        } else if (selected != newItem.selected) {
            SpecListPayload.IsSelected(newItem.selected)
        } else if (canSelectMore != newItem.canSelectMore) {
            SpecListPayload.CanSelectMore(newItem.canSelectMore)
        } else {
            null
        }
    }

    override fun bindItem(viewBinding: ItemSavingsBinding, position: Int) {
        viewBinding.setItem(spec)
        viewBinding.setFlagged(selected)
        viewBinding.setActionHandler(viewModel)
        // When more can be selected, the row shows the spec's own flag; otherwise it shows the
        // selection. For example, canSelectMore false with selected true shows true, while
        // canSelectMore true with canWithdraw false shows false.
        viewBinding.setSelected(if (canSelectMore) spec.isSelected else selected)
    }

    /**
     * bind runs on the new item, so selected and canSelectMore here already hold the updated
     * values that the payloads describe.
     */
    override fun bind(viewBinding: ItemSavingsBinding, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            // 何も項目が更新されていない場合は全項目をセットする
            bindItem(viewBinding, position)
        } else {
            // payload が存在する場合は、payloadに対応するデータ変更が行われている項目だけを更新する
            payloads.forEach { payload ->
                if (payload is SpecListPayload.IsSelected) {
                    // Updates the flagged state and reapplies the bindItem rule for the selected view.
                    viewBinding.setFlagged(payload.isSelected)
                    viewBinding.setSelected(if (canSelectMore) spec.isSelected else payload.isSelected)
                } else if (payload is SpecListPayload.CanSelectMore) {
                    // The flagged state is untouched because selected did not change in this case.
                    viewBinding.setSelected(if (payload.canSelectMore) spec.isSelected else selected)
                }
            }
            // Applies the pending data-binding changes immediately so that the partial update
            // shows without waiting for the next frame.
            viewBinding.executePendingBindings()
        }
    }

    /**
     * Delegates to the SpecItem's divider, which is DividerStyle unless one was passed in.
     */
    override val divider: Divider
        get() = spec.divider
}
