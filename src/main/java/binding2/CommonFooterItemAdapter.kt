/*
 * Shows one CommonFooterSource in the confirm footer layout through TitleBinding and passes the
 * superclass a Long taken from the footer's notice.
 */
package binding2

import android.view.View
import androidx.viewbinding.ViewBinding
import app.R
import app.databinding2.TitleBinding
import app.deposit.item.CommonFooterSource
import app.deposit.item.DepositListItem
import app.dialog.ArgumentsHolder

class CommonFooterItemAdapter(private val item: CommonFooterSource) : ArgumentsHolder<ViewBinding>(
    (item as DepositListItem.CommonFooter).notice.toLong()
) {

    override fun getLayoutId(): Int = R.layout.item_fixed_deposit_confirm_common_footer

    override fun createBinding(view: View): ViewBinding = TitleBinding.bind(view)

    override fun getArguments(): Array<out Any> = arrayOf(item)

    override fun bindItem(viewBinding: ViewBinding, position: Int) {
        (viewBinding as TitleBinding).apply {
            setItem(this@CommonFooterItemAdapter.item)
        }
    }

}
