package binding2

import android.view.View
import androidx.viewbinding.ViewBinding
import app.R
import app.databinding2.TitleBinding
import app.deposit.item.CommonFooterSource
import app.deposit.item.DepositListItem
import app.dialog.ArgumentsHolder

/**
 * item must be a DepositListItem.CommonFooter, or construction throws ClassCastException; its
 * notice goes to the base constructor.
 */
class CommonFooterItemAdapter(private val item: CommonFooterSource) : ArgumentsHolder(
    (item as DepositListItem.CommonFooter).notice
) {

    override fun layoutId(): Int = R.layout.title

    override fun createBinding(view: View): ViewBinding = TitleBinding.bind(view)

    override fun getArguments(): Array<out Any> = arrayOf(item)

    override fun bindItem(viewBinding: ViewBinding, position: Int) {
        (viewBinding as TitleBinding).apply {
            setItem(this@CommonFooterItemAdapter.item)
        }
    }

}
