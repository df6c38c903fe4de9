/*
 * Renders one deposit account row whose labels depend on the deposit type. bindItem passes the
 * record and an is-ordinary flag into DepositItemBinding, then sets the account, balance, currency
 * and yen-equivalent texts itself. A click forwards the deposit to
 * InvestmentViewModel.emitFeatureForDeposit. When the record has no account info, only a plain
 * type label is shown and the other three texts are set to null.
 */
package jp.co.qualatro.rgra.feature.investment

import android.view.View
import androidx.viewbinding.ViewBinding
import databinding.DepositItemBinding
import app.dialog.ArgumentsHolder
import app.dialog.setOnViewClickAction
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.mpp.domain.DepositRecord
import app.ui.list.Dividable
import app.ui.list.Divider

/**
 * The id adds the type's ordinal to the account info's hashCode. With no account info the hash
 * part is 0, so the id is the ordinal alone.
 */
internal class DepositItem(
    private val viewModel: InvestmentViewModel,
    private val deposit: DepositRecord,
    private val depositType: DepositType
) : ArgumentsHolder<ViewBinding>((depositType.ordinal + (deposit.accountInfo?.hashCode() ?: 0)).toLong()), Dividable {

    override fun createBinding(view: View): ViewBinding = DepositItemBinding.bind(view)

    override fun getArguments(): Array<Any?> = arrayOf(deposit, depositType)

    override val divider: Divider = InvestmentDivider.Common

    override fun getLayoutId(): Int = R.layout.v2_module_investment_div_deposit_item

    override fun bindItem(holder: ViewBinding, position: Int) {
        with(holder as DepositItemBinding) {
            val context = root.context
            setDeposit(deposit)
            setIsOrdinary(depositType == DepositType.OrdinaryDeposit)
            root.setOnViewClickAction {
                viewModel.emitFeatureForDeposit(deposit)
            }
            // With an account number, a per-type template puts that number into the label. If the
            // account info or its number is null, the plain per-type label is used instead.
            accountLabel.text = deposit.accountInfo?.accountNo?.let { accountNo ->
                val templateRes = when (depositType) {
                    DepositType.OrdinaryDeposit -> R.string.v2_investment_fmt_ordinary_deposit_accountno
                    DepositType.FixedDeposit -> R.string.v2_investment_fmt_fixed_deposit_accountno
                    DepositType.SavingDeposit -> R.string.v2_investment_fmt_saving_deposit_accountno
                }
                context.getString(templateRes, accountNo)
            } ?: context.getString(
                when (depositType) {
                    DepositType.OrdinaryDeposit -> R.string.v2_investment_label_ordinary_deposit
                    DepositType.FixedDeposit -> R.string.v2_investment_label_fixed_deposit
                    DepositType.SavingDeposit -> R.string.v2_investment_label_saving_deposit
                }
            )
            balance.text = deposit.accountInfo?.let { Formatter.ForeignCurrency.format(it.depositBalance) }
            // Currency text appears only when account info exists, the same condition used for the
            // balance and the yen-equivalent texts.
            currency.text = if (deposit.accountInfo == null) null else deposit.currency.toString()
            yenEquivalent.text = deposit.accountInfo?.let {
                context.getString(
                    R.string.v2_investment_fmt_deposit_total,
                    context.getString(R.string.v2_investment_common_label_total),
                    Formatter.Yen.format(it.yenExchangeAmount.toString()),
                    context.getString(R.string.v2_investment_label_yen_equivalence)
                )
            }
        }
    }
}
