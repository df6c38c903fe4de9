/*
 * Connects the saving-deposit card layout to its view model. It supplies the layout id, wraps the
 * inflated view in HomeCardBaseBinding, stores the view model on that binding, and reads it back
 * again.
 */
package app.mycard.binding

import android.view.View
import app.mycard.MyCard
import jp.co.qualatro.rgra.R
import app.databinding.HomeCardBaseBinding
import app.mycard.ui.MyCardItemBinder

class SavingDepositBinding(viewModel: SavingDepositViewModel) :
    MyCardItemBinder<MyCard.SavingDeposit, HomeCardBaseBinding, SavingDepositViewModel>(viewModel) {

    override fun getLayoutId() = R.layout.item_my_card_saving_deposit

    override fun createBinding(view: View): HomeCardBaseBinding = HomeCardBaseBinding.bind(view)

    override fun bindViewModel(binding: HomeCardBaseBinding, viewModel: SavingDepositViewModel) {
        binding.setViewModel(viewModel)
    }

    /**
     * Returns whatever bindViewModel last stored, which may be null on a binding that has not been
     * bound yet.
     */
    override fun findViewModel(binding: HomeCardBaseBinding): SavingDepositViewModel? {
        return binding.viewModel
    }
}
