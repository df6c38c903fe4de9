/*
 * Renders one currency's deposit record as a list row. It binds the record into
 * CurrencyItemBinding, and a click asks InvestmentViewModel to emit the web-view feature for that
 * deposit. The row uses the shared InvestmentDivider.Common divider.
 */
package jp.co.qualatro.rgra.feature.investment

import android.view.View
import androidx.viewbinding.ViewBinding
import databinding.CurrencyItemBinding
import app.dialog.ArgumentsHolder
import app.dialog.setOnViewClickAction
import jp.co.qualatro.rgra.mpp.domain.DepositRecord
import app.ui.list.Dividable
import app.ui.list.Divider

/**
 * The row id is the deposit's hashCode widened to Long, so records with equal hashes get the same
 * id.
 */
internal class CurrencyItem(
    private val viewModel: InvestmentViewModel,
    private val deposit: DepositRecord
) : ArgumentsHolder<ViewBinding>(deposit.hashCode().toLong()), Dividable {

    override fun createBinding(view: View): ViewBinding = CurrencyItemBinding.bind(view)

    override fun getArguments(): Array<Any?> = arrayOf(deposit)

    override val divider: Divider = InvestmentDivider.Common

    override fun getLayoutId(): Int = R.layout.v2_module_investment_div_currency_item

    override fun bindItem(holder: ViewBinding, position: Int) {
        with(holder as CurrencyItemBinding) {
            this.setDeposit(deposit)
            root.setOnViewClickAction {
                viewModel.emitFeatureForDeposit(deposit)
            }
        }
    }
}
