/*
 * Shows one ItemModel in a ModelBinding row, handing the binding both the model and the shared
 * view model. The divider comes straight from the model.
 */
package app.ui.list

import android.view.View
import androidx.viewbinding.ViewBinding
import app.dialog.ArgumentsHolder
import app.ui.binding.ModelBinding
import jp.co.qualatro.rgra.R

/**
 * The item id is the title's hash code, so two rows with equal titles get the same id.
 */
class ModelListItem(
    private val model: ItemModel,
    private val viewModel: ItemViewModel,
) : ArgumentsHolder<ModelBinding>(model.title.hashCode().toLong()), Dividable {
    override fun getLayoutId() = R.layout.model_binding

    override fun createBinding(view: View): ModelBinding {
        return ModelBinding.bind(view)
    }

    override fun getArguments(): Array<Any?> {
        // divider here resolves through the override below, so it is the model's divider.
        return arrayOf(model.title, model.isSelected, model.icon, divider)
    }

    override fun bindItem(binding: ModelBinding, position: Int) {
        binding.model = model
        binding.viewModel = viewModel
    }

    override val divider: Divider?
        get() = model.divider
}
