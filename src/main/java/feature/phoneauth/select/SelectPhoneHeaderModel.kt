/*
 * Builds the header list item, which binds ItemPhoneAuthHeaderBinding to a
 * SelectPhoneHeaderViewModel and sets the LifecycleOwner so LiveData expressions in the layout
 * update the view. getArguments returns the submitEnabled LiveData object itself, not its current
 * value.
 */
package feature.phoneauth.select

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.dialog.ArgumentsHolder
import app.phoneauth.R
import app.phoneauth.databinding.ItemPhoneAuthHeaderBinding

class SelectPhoneHeaderModel(
        private val viewModel: SelectPhoneHeaderViewModel,
        private val lifecycleOwner: LifecycleOwner
) : ArgumentsHolder<ItemPhoneAuthHeaderBinding>(R.layout.item_phone_auth_header) {

    override fun getArguments(): Array<out Any?> = arrayOf(viewModel.submitEnabled)

    override fun createBinding(view: View): ItemPhoneAuthHeaderBinding =
            ItemPhoneAuthHeaderBinding.bind(view)

    override fun bindItem(
            viewBinding: ItemPhoneAuthHeaderBinding,
            position: Int
    ) {
        viewBinding.viewModel = viewModel
        viewBinding.lifecycleOwner = lifecycleOwner
    }

    override fun getLayoutId(): Int = R.layout.item_phone_auth_header
}
