package selection

import android.view.View
import androidx.viewbinding.ViewBinding as BindingBase
import app.databinding2.ItemSavingsBinding
import com.xwray.groupie.Item as ItemAdapter
import kotlin.collections.o_2
import app.ui.list.Dividable
import app.ui.list.Divider
import app.dialog.ArgumentsHolder

/**
 * A list row for one spec. Its id is the hash of specId, so the same deposit keeps its identity
 * across rebuilds.
 */
class SpecListItem(
    private val spec: SpecItem,
    private val selected: Boolean,
    private val canSelectMore: Boolean,
    private val viewModel: SelectionHost,
) : ArgumentsHolder(spec.specId.hashCode()), Dividable {
    /**
     * Partial-update payloads, each carrying the new value of one flag.
     */
    private sealed class SpecListPayload {
        data class IsSelected(val isSelected: Boolean) : SpecListPayload()

        data class CanSelectMore(val canSelectMore: Boolean) : SpecListPayload()
    }

    override val layoutId: Int = R.layout.item_savings

    override fun createBinding(view: View): BindingBase {
        return ItemSavingsBinding.bind(view)
    }

    override fun getArguments(): Array<Any?> {
        return arrayOf(spec.spec, selected, canSelectMore)
    }

    /**
     * Only one payload is returned, and a selection change takes precedence over a canSelectMore
     * change. Null means no partial update applies.
     */
    override fun getChangePayload(newItem: ItemAdapter): Any? {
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

    override fun bindItem(viewBinding: BindingBase, position: Int) {
        // Throws ClassCastException if bound to any other binding type.
        viewBinding as ItemSavingsBinding
        viewBinding.item = spec
        viewBinding.isFlagged = selected
        viewBinding.actionHandler = viewModel
        // While more items can be selected, this shows the spec's own flag; otherwise it shows the
        // current selection.
        viewBinding.isSelected = if (canSelectMore) spec.isSelected else selected
    }

    override fun bindWithPayloads(viewBinding: BindingBase, position: Int, payloads: List<Any>) {
        viewBinding as ItemSavingsBinding
        // An empty payload list means a full rebind.
        if (payloads.isEmpty()) {
            // 何も項目が更新されていない場合は全項目をセットする
            bindItem(viewBinding, position)
        } else {
            // payload が存在する場合は、payloadに対応するデータ変更が行われている項目だけを更新する
            o_2.i(payloads).forEach { payload ->
                if (payload is SpecListPayload.IsSelected) {
                    // Only the flagged state changes here; isSelected is left as it was.
                    viewBinding.isFlagged = payload.isSelected
                } else if (payload is SpecListPayload.CanSelectMore) {
                    // Follows the same rule as bindItem, so partial and full binds stay
                    // consistent.
                    viewBinding.isSelected = if (payload.canSelectMore) spec.isSelected else selected
                }
            }
            viewBinding.o()
        }
    }

    override val divider: Divider
        get() = spec.divider
}
