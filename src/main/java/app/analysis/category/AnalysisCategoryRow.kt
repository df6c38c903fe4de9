/*
 * Binds one category view model to the saving card detail layout and exposes the divider of that
 * model's state for list decoration.
 */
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
) : BaseBindingAdapter<SavingCardDetailBinding, AnalysisCategoryItemState, AnalysisCategoryViewModel>(viewModel), Dividable {

    /**
     * Captured once at construction, so later applyState calls on the view model do not change the
     * divider returned here.
     */
    private val state: AnalysisCategoryItemState = viewModel.state

    override fun getLayoutId(): Int = R.layout.saving_card_detail

    override val divider: Divider
        get() = state.divider

    override fun findViewModel(binding: SavingCardDetailBinding): AnalysisCategoryViewModel? {
        return binding.viewModel
    }

    override fun bindViewModel(binding: SavingCardDetailBinding, viewModel: AnalysisCategoryViewModel) {
        binding.viewModel = viewModel
    }

    /**
     * Builds the binding from an already inflated view.
     */
    override fun createBinding(view: View): SavingCardDetailBinding = SavingCardDetailBinding.bindView(view)
}
