/*
 * Shows one WithdrawSource in the withdraw confirm list layout through SummaryBinding, and passes
 * the superclass a Long taken from the product name.
 */
package binding2

import android.view.View
import androidx.viewbinding.ViewBinding
import app.R
import app.databinding2.SummaryBinding
import app.deposit.item.DepositListItem
import app.deposit.item.WithdrawSource
import app.dialog.ArgumentsHolder

class WithdrawItemAdapter(private val item: WithdrawSource) : ArgumentsHolder<ViewBinding>(
    (item as DepositListItem.WithdrawContent).productName.hashCode().toLong()
) {

    override fun getLayoutId(): Int = R.layout.item_fixed_deposit_withdraw_confirm_list

    override fun createBinding(view: View): ViewBinding = SummaryBinding.bind(view)

    override fun getArguments(): Array<out Any> = arrayOf(item)

    override fun bindItem(viewBinding: ViewBinding, position: Int) {
        (viewBinding as SummaryBinding).apply {
            setItem(this@WithdrawItemAdapter.item)
        }
    }

}
