/*
 * Wraps a month's balance as a list row whose stable id is the hash of its inquiry year-month, so
 * the same month always gets the same id.
 */
package app.deposit.details

import android.view.View
import app.databinding.ItemDetailBindingImpl
import app.dialog.ArgumentsHolder
import jp.co.qualatro.rgra.app.RootOnlyBinding

/** The month's balance row on top of a statement page (item_deposit_details_header binds nothing). */
internal class ContractLabelsItem(
    private val model: ContractItem.Balance
) : ArgumentsHolder<RootOnlyBinding>(model.balanceData.inquiryYearMonth.hashCode().toLong()) {
    override fun getArguments() = arrayOf<Any?>(model.balanceData)

    override fun getLayoutId() = R.layout.item_deposit_details_header
    /**
     * The binding is built from a null component and the row view, and is used only as a
     * RootOnlyBinding.
     */
    override fun createBinding(view: View): RootOnlyBinding = ItemDetailBindingImpl(null, view)

    /**
     * Nothing is bound per position, so rebinding leaves the row unchanged.
     */
    override fun bindItem(binding: RootOnlyBinding, position: Int) = Unit
}
