package app.analysis.category

import android.view.View
import androidx.databinding.ViewDataBinding
import app.databinding.SavingCardDetailBinding
import app.ui.list.Divider
import app.ui.list.Dividable
import widget.binding.BaseBindingAdapter
import widget.binding.StatefulItem

class AnalysisCategoryRow(
    viewModel: AnalysisCategoryViewModel
) : BaseBindingAdapter(viewModel), Dividable {

    /**
     * Captured once at construction; later applyState calls on the view model don't change this
     * copy.
     */
    private val state: AnalysisCategoryItemState = viewModel.state

    override val layoutId: Int
        get() = R.layout.saving_card_detail

    override val divider: Divider
        get() = state.divider

    /**
     * The cast assumes createBinding and layoutId both use saving_card_detail; changing one
     * without the other throws.
     */
    override fun findViewModel(binding: ViewDataBinding): AnalysisCategoryViewModel? {
        return (binding as SavingCardDetailBinding).viewModel
    }

    override fun bindViewModel(binding: ViewDataBinding, viewModel: StatefulItem) {
        (binding as SavingCardDetailBinding).viewModel = viewModel as AnalysisCategoryViewModel
    }

    override fun createBinding(view: View): SavingCardDetailBinding = SavingCardDetailBinding.bind(view)
}
