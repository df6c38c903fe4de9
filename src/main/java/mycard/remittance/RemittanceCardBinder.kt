/*
 * Ties a remittance card view model to the item_my_card_remittance layout through
 * HomeFragmentBaseBinding, which is created over a view, given the view model, and can hand it
 * back.
 */
package mycard.remittance

import android.view.View
import jp.co.qualatro.rgra.R
import app.mycard.MyCard
import app.databinding.HomeFragmentBaseBinding
import app.mycard.ui.MyCardItemBinder

class RemittanceCardBinder(viewModel: CardViewModel) :
    MyCardItemBinder<MyCard.Remittance2, HomeFragmentBaseBinding, CardViewModel>(viewModel) {

    override fun getLayoutId(): Int = R.layout.item_my_card_remittance

    override fun createBinding(view: View): HomeFragmentBaseBinding =
        HomeFragmentBaseBinding.bind(view)

    override fun bindViewModel(binding: HomeFragmentBaseBinding, viewModel: CardViewModel) {
        binding.setViewModel(viewModel)
    }

    /**
     * Returns null while no view model has been set on the binding.
     */
    override fun findViewModel(binding: HomeFragmentBaseBinding): CardViewModel? {
        return binding.getViewModel()
    }
}
