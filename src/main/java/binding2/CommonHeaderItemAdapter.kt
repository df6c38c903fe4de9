/*
 * Shows one CommonHeaderSource in the confirm header layout through TitleSubtitleBinding, and
 * passes the superclass a Long derived from the header's total amount.
 */
package binding2

import android.view.View
import androidx.viewbinding.ViewBinding
import app.R
import app.databinding2.TitleSubtitleBinding
import app.deposit.item.CommonHeaderSource
import app.deposit.item.DepositListItem
import app.dialog.ArgumentsHolder

class CommonHeaderItemAdapter(private val item: CommonHeaderSource) : ArgumentsHolder<ViewBinding>(
    (item as DepositListItem.CommonHeader).totalAmount.hashCode().toLong()
) {

    override fun getLayoutId(): Int = R.layout.item_fixed_deposit_confirm_common_header

    override fun createBinding(view: View): ViewBinding = TitleSubtitleBinding.bind(view)

    override fun getArguments(): Array<out Any> = arrayOf(item)

    override fun bindItem(viewBinding: ViewBinding, position: Int) {
        (viewBinding as TitleSubtitleBinding).apply {
            setItem(this@CommonHeaderItemAdapter.item)
        }
    }

}
