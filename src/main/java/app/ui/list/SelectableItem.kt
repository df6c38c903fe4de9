/*
 * Binds a SelectableViewModel into a SelectableContentBinding row through BaseBindingAdapter, with
 * State2 as the state type. It implements Dividable by forwarding the view model's divider, so
 * DividerItemDecoration sees it.
 */
package app.ui.list

import android.view.View
import app.ui.binding.SelectableContentBinding
import jp.co.qualatro.rgra.R
import widget.binding.BaseBindingAdapter

class SelectableItem<T : Any>(
    private val viewModel: SelectableViewModel<T>
) : BaseBindingAdapter<SelectableContentBinding, SelectableViewModel.State2, SelectableViewModel<T>>(viewModel),
        Dividable {
    override fun getLayoutId(): Int {
        return R.layout.selectable_content_binding
    }

    override val divider: Divider?
        get() = viewModel.divider

    override fun createBinding(view: View): SelectableContentBinding {
        return SelectableContentBinding.bind(view)
    }

    override fun bindViewModel(
        binding: SelectableContentBinding, viewModel: SelectableViewModel<T>
    ) {
        binding.setViewModel(viewModel)
    }

    /**
     * Returns null when the binding holds no SelectableViewModel; T is erased, so the cast cannot
     * check the content type at runtime.
     */
    override fun findViewModel(binding: SelectableContentBinding): SelectableViewModel<T>? {
        val v = binding.getViewModel()
        @Suppress("UNCHECKED_CAST")
        return if (v !is SelectableViewModel<*>) null else v as SelectableViewModel<T>
    }

}
