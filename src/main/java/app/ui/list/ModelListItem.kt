package app.ui.list

import android.view.View
import androidx.viewbinding.ViewBinding
import app.dialog.ArgumentsHolder
import app.ui.binding.ModelBinding
import jp.co.qualatro.rgra.R

class ModelListItem(
    private val model: ItemModel,
    private val viewModel: ItemViewModel,
) : ArgumentsHolder(model.title.hashCode()), Dividable {
    override fun getLayoutId() = R.layout.model_binding

    override fun createBinding(view: View): ViewBinding {
        return ModelBinding.bind(view)
    }

    /**
     * Covers every shown value, divider included.
     */
    override fun getArguments(): Array<Any?> {
        return arrayOf(model.title, model.isSelected, model.icon, divider)
    }

    override fun bindItem(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as ModelBinding
        binding.model = model
        binding.viewModel = viewModel
    }

    /**
     * Delegates to the model, so the decoration follows the model's divider.
     */
    override val divider: Divider?
        get() = model.divider
}
