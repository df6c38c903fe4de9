package feature.phoneauth.select

import android.view.View
import app.dialog.ArgumentsHolder
import app.phoneauth.R
import app.phoneauth.databinding.ItemPhoneAuthFooterBinding

/**
 * Footer row placed after all the phone rows. Every bind sets the listener as the layout's
 * viewModel variable.
 */
class SelectPhoneFooterModel(
        private val viewModel: SelectPhoneFooterListener
) : ArgumentsHolder<ItemPhoneAuthFooterBinding>(R.layout.item_phone_auth_header) {

    /**
     * The same constant for every instance.
     */
    override val arguments: Array<out Any>
        get() = arrayOf(R.layout.item_phone_auth_footer)

    override fun createBinding(view: View): ItemPhoneAuthFooterBinding =
            ItemPhoneAuthFooterBinding.bind(view)

    override fun bindViewBinding(
            viewBinding: ItemPhoneAuthFooterBinding,
            position: Int
    ) {
        viewBinding.viewModel = viewModel
    }

    override val layoutId: Int
        get() = R.layout.item_phone_auth_footer
}
