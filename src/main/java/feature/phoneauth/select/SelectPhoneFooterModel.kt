/*
 * Builds the footer list item, which binds ItemPhoneAuthFooterBinding to the listener so the
 * layout can call onNextClicked. getArguments returns only the footer layout id, a constant, so
 * the arguments are the same on every build.
 */
package feature.phoneauth.select

import android.view.View
import app.dialog.ArgumentsHolder
import app.phoneauth.R
import app.phoneauth.databinding.ItemPhoneAuthFooterBinding

class SelectPhoneFooterModel(
        private val viewModel: SelectPhoneFooterListener
) : ArgumentsHolder<ItemPhoneAuthFooterBinding>(R.layout.item_phone_auth_header) {

    override fun getArguments(): Array<out Any?> = arrayOf(R.layout.item_phone_auth_footer)

    override fun createBinding(view: View): ItemPhoneAuthFooterBinding =
            ItemPhoneAuthFooterBinding.bind(view)

    override fun bindItem(
            viewBinding: ItemPhoneAuthFooterBinding,
            position: Int
    ) {
        viewBinding.viewModel = viewModel
    }

    override fun getLayoutId(): Int = R.layout.item_phone_auth_footer
}
