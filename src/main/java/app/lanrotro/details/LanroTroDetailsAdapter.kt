/*
 * Shows a loan card in the my-card list through the deposit-summary layout. The base binder
 * supplies the layout id, creates the binding from the inflated view, and stores or reads back the
 * view model held in that binding.
 */
package app.lanrotro.details

import android.view.View
import jp.co.qualatro.rgra.R
import app.mycard.MyCard
import app.databinding.DepositSummaryBinding
import app.mycard.ui.MyCardItemBinder

internal class LanroTroDetailsAdapter(
    viewModel: LanroTroDetailsViewModel
) : MyCardItemBinder<MyCard.LanroTro, DepositSummaryBinding, LanroTroDetailsViewModel>(viewModel) {

    override fun getLayoutId() = R.layout.item_my_card_card_loan

    override fun createBinding(v: View): DepositSummaryBinding = DepositSummaryBinding.bind(v)

    override fun bindViewModel(binding: DepositSummaryBinding, viewModel: LanroTroDetailsViewModel) {
        // The view model goes into the binding's summary variable, which findViewModel reads back,
        // so both methods must use the same variable.
        binding.setSummary(viewModel)
    }

    override fun findViewModel(binding: DepositSummaryBinding): LanroTroDetailsViewModel? {
        // Null until bindViewModel has set the summary variable on this binding.
        return binding.summary
    }
}
