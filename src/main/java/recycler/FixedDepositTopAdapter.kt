/*
 * refresh reads the view model once per call and lays the rows out in a fixed order: header, fixed
 * accounts, savings accounts, then the two offer rows. Each row type is a private BindableItem
 * that builds its generated binding from the row view, hands it the view model or its data, and
 * binds at once. Header and account rows are Dividable, giving the list their divider styles; the
 * offer rows carry none.
 */
package recycler

import android.view.View
import app.databinding2.AccountTypeBinding
import app.databinding2.AccountTypeBindingImpl
import app.databinding2.AmountBinding
import app.databinding2.AmountBindingImpl
import app.databinding2.FixedDepositTopBinding3
import app.databinding2.FixedDepositTopBinding4
import app.databinding2.FixedDepositTopBindingImpl
import app.databinding2.FixedDepositTopBindingImpl2
import app.ui.list.Dividable
import app.ui.list.Divider
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import deposit.DepositContent
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositAccountType
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopViewModel
import jp.co.qualatro.rgra.feature.fixeddeposit.top.recycler.FixedDepositTopDivider

/**
 * The fixed-deposit top list, rebuilt from the view model on [refresh]: the total header, a row per
 * fixed and savings account (a click opens its detail through the view model), the row that offers
 * opening a fixed-deposit account while the customer may open one, and the row that offers opening a
 * savings account while the view model has the banner.
 */
class FixedDepositTopAdapter(private val viewModel: FixedDepositTopViewModel) : GroupAdapter<com.xwray.groupie.GroupieViewHolder>() {

    fun refresh() {
        val rows = mutableListOf<BindableItem<*>>()
        // With no summary the list starts straight at the account rows.
        viewModel.summary?.let { rows += HeaderItem(it) }
        viewModel.depositAccounts.forEach { rows += ContentItem(viewModel, it.toContent(FixedDepositAccountType.FIXED)) }
        // otherAccounts go through the same mapping as fixed accounts and differ only in the
        // SAVINGS type.
        viewModel.otherAccounts.forEach { rows += ContentItem(viewModel, it.toContent(FixedDepositAccountType.SAVINGS)) }
        // The offer row is always built for FIXED; only hasNotice decides whether it appears.
        if (viewModel.hasNotice) rows += AccountTypeItem(viewModel, FixedDepositAccountType.FIXED)
        if (viewModel.hasBanner) rows += AddSavingsItem(viewModel)
        // update gives Groupie the full new list, which it compares with the current rows and
        // applies as insertions, removals and changes.
        update(rows)
    }

    /**
     * The account number passes unchanged; the balance goes through Formatter.Yen in its string
     * form, and the unit count becomes plain text.
     */
    private fun jp.co.qualatro.rgra.mpp.domain.FixedDepositAccount.toContent(type: FixedDepositAccountType) =
        DepositContent(type, accountNo, Formatter.Yen.format(depositBalance.toString()), unitCount.toString())

    private class HeaderItem(private val summary: deposit.DepositSummary) : BindableItem<AmountBinding>(), Dividable {
        override val divider: Divider = FixedDepositTopDivider.HEADER
        override fun getLayout() = R.layout.item_fixed_deposit_header
        override fun initializeViewBinding(view: View): AmountBinding = AmountBindingImpl(null, view)
        override fun bind(binding: AmountBinding, itemPosition: Int) {
            binding.setItem(summary)
            // Binding now rather than on the next scheduled pass fills the row before RecyclerView
            // lays it out.
            binding.executePendingBindings()
        }
    }

    private class ContentItem(
        private val viewModel: FixedDepositTopViewModel,
        private val content: DepositContent,
    ) : BindableItem<FixedDepositTopBinding4>(), Dividable {
        override val divider: Divider = FixedDepositTopDivider.CONTENT
        override fun getLayout() = R.layout.item_fixed_deposit_content
        override fun initializeViewBinding(view: View): FixedDepositTopBinding4 = FixedDepositTopBindingImpl2(null, view)
        override fun bind(binding: FixedDepositTopBinding4, itemPosition: Int) {
            // Both variables are set before the pending bindings run, so the row is drawn with its
            // current view model and content together.
            binding.setViewModel(viewModel)
            binding.setItem(content)
            binding.executePendingBindings()
        }
    }

    private class AccountTypeItem(
        private val viewModel: FixedDepositTopViewModel,
        private val type: FixedDepositAccountType,
    ) : BindableItem<AccountTypeBinding>() {
        override fun getLayout() = R.layout.item_fixed_deposit_create_first_account_item
        override fun initializeViewBinding(view: View): AccountTypeBinding = AccountTypeBindingImpl(null, view)
        override fun bind(binding: AccountTypeBinding, itemPosition: Int) {
            binding.setViewModel(viewModel)
            binding.setAccountType(type)
            binding.executePendingBindings()
        }
    }

    private class AddSavingsItem(private val viewModel: FixedDepositTopViewModel) : BindableItem<FixedDepositTopBinding3>() {
        override fun getLayout() = R.layout.item_fixed_deposit_add_savings_account
        override fun initializeViewBinding(view: View): FixedDepositTopBinding3 = FixedDepositTopBindingImpl(null, view)
        override fun bind(binding: FixedDepositTopBinding3, itemPosition: Int) {
            binding.setViewModel(viewModel)
            // Only the view model is bound; the row carries no account data.
            binding.executePendingBindings()
        }
    }
}
