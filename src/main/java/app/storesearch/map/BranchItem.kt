/*
 * Groupie row for one branch, with an item id from the hashCode of the model id and its divider
 * taken from the model. bindItem hands the model and click handler to the binding and routes a tap
 * on the root view to onBranchClick. When only the waiting flag or subtitle differs,
 * getChangePayload emits a Waiting payload, and the payload bind then refreshes just the action
 * item from the new model.
 */
package app.storesearch.map

import android.view.View
import app.dialog.ArgumentsHolder
import app.dialog.setOnViewClickAction
import app.ui.list.Dividable
import app.ui.list.Divider
import com.xwray.groupie.Item
import app.storesearch.databinding.StoreSearchActionBinding

class BranchItem(
    private val model: BranchItemModel,
    private val viewModel: BranchClickHandler
) : ArgumentsHolder<StoreSearchActionBinding>(model.id.hashCode().toLong()), Dividable {
    override val divider: Divider? get() = model.divider

    override fun getLayout(): Int = 2131493154
    override fun createBinding(view: View): StoreSearchActionBinding =
        StoreSearchActionBinding.bind(view)

    override fun getArguments(): Array<Any?> = arrayOf(
        model.id,
        model.name,
        model.isOpen,
        model.isTemporarilyClosed,
        model.isWaiting,
        model.subtitle
    )

    /**
     * Example: same row with isWaiting going from false to true gives Waiting(newModel); a change
     * only in name gives null.
     */
    override fun getChangePayload(newItem: Item<*>): Any? = when (newItem) {
        is BranchItem -> when (model.isWaiting != newItem.model.isWaiting || model.subtitle != newItem.model.subtitle) {
            true -> PayloadChange.Waiting(newItem.model)
            false -> null
        }
        else -> null
    }

    override fun bindItem(viewBinding: StoreSearchActionBinding, position: Int) {
        with(viewBinding) {
            setActionItem(model)
            setSummaryItem(viewModel)
            root.setOnViewClickAction { viewModel.onBranchClick(model) }
        }
    }

    override fun bind(viewBinding: StoreSearchActionBinding, position: Int, payloads: List<Any>) = when (payloads.isEmpty()) {
        true -> bind(viewBinding, position)
        false -> {
            payloads.filterNotNull().forEach {
                when (it) {
                    is PayloadChange.Waiting -> viewBinding.setActionItem(it.newModel)
                }
            }
            // Forces the data-binding update now rather than on the next frame.
            viewBinding.executePendingBindings()
        }
    }

    private sealed class PayloadChange {
        data class Waiting(val newModel: BranchItemModel) : PayloadChange()
    }
}
