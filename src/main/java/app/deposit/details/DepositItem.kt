/*
 * A list row that shows one contract view state in the account summary layout and sends its events
 * to the contract listener.
 */
package app.deposit.details

import android.view.View
import app.databinding.AccountSummaryBinding
import app.dialog.ArgumentsHolder
import app.ui.list.Dividable
import contract.ContractListener
import contract.ContractViewState

internal class DepositItem(
    private val model: ContractViewState,
    private val viewModel: ContractListener
) : ArgumentsHolder<AccountSummaryBinding>(model.footerText.hashCode()), Dividable {
    override fun getArguments() = arrayOf(
        model.label,
        model.hint,
        model.subtitle,
        model.actionText,
        model.iconRes,
        model.headerText,
        model.footerText,
        model.divider
    )

    override val divider get() = model.divider

    override fun getLayoutId() = R.layout.account_summary
    override fun createBinding(view: View) = AccountSummaryBinding.bind(view)

    /**
     * Binds the state and listener, then runs pending data bindings at once, so the row shows its
     * values before this call returns rather than on a later frame.
     */
    override fun bindItem(viewBinding: AccountSummaryBinding, position: Int) {
        viewBinding.setSummary(model)
        viewBinding.setDetails(viewModel)
        viewBinding.executePendingBindings()
    }
}
