/*
 * Adapts one AddContentSource into a list row: ArgumentsHolder gets the confirm-list layout, binds
 * it as ItemSummaryBinding, and bindItem passes the source into that binding.
 */
package binding2

import android.view.View
import androidx.viewbinding.ViewBinding
import app.R
import app.databinding2.ItemSummaryBinding
import app.deposit.item.AddContentSource
import app.dialog.ArgumentsHolder

class AddContentItemAdapter(private val item: AddContentSource) :
    ArgumentsHolder<ViewBinding>() {

    override fun getLayoutId(): Int = R.layout.item_fixed_deposit_add_confirm_list

    override fun createBinding(view: View): ViewBinding = ItemSummaryBinding.bind(view)

    override fun getArguments(): Array<out Any> = arrayOf(item)

    override fun bindItem(viewBinding: ViewBinding, position: Int) {
        (viewBinding as ItemSummaryBinding).apply {
            setItem(this@AddContentItemAdapter.item)
        }
    }
}
