/*
 * Shows one ShowRateSource in the withdraw confirm list header layout through GuidelineBinding,
 * and passes no value to the ArgumentsHolder constructor.
 */
package binding2

import android.view.View
import androidx.viewbinding.ViewBinding
import app.R
import app.databinding2.GuidelineBinding
import app.deposit.item.ShowRateSource
import app.dialog.ArgumentsHolder

class ShowRateItemAdapter(private val item: ShowRateSource) : ArgumentsHolder<ViewBinding>() {

    override fun getLayoutId(): Int = R.layout.item_fixed_deposit_withdraw_confirm_list_header

    override fun createBinding(view: View): ViewBinding = GuidelineBinding.bind(view)

    override fun getArguments(): Array<out Any> = arrayOf(item)

    override fun bindItem(viewBinding: ViewBinding, position: Int) {
        (viewBinding as GuidelineBinding).apply {
            setItem(this@ShowRateItemAdapter.item)
        }
    }

}
