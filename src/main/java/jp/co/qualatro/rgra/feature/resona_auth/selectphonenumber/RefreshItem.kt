/*
 * Adds a row that carries only the RefreshListener into its layout binding.
 * SelectPhoneNumberAdapter places this row after the phone numbers.
 */
package jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber

import android.view.View
import app.dialog.ArgumentsHolder
import jp.co.qualatro.rgra.feature.resona_auth.R
import app.auth.binding.SelectPhoneNumberBinding2

class RefreshItem(private val viewModel: RefreshListener) :
    ArgumentsHolder<SelectPhoneNumberBinding2>(R.layout.select_phone_number_2) {
    override fun getLayout(): Int {
        return R.layout.select_phone_number_2
    }

    override fun createBinding(view: View): SelectPhoneNumberBinding2 {
        return SelectPhoneNumberBinding2.bind(view)
    }

    override fun bindItem(viewBinding: SelectPhoneNumberBinding2, position: Int) {
        viewBinding.run {
            viewModel = this@RefreshItem.viewModel
        }
    }

    /**
     * The layout id is the only argument, so every RefreshItem carries the same value whatever its
     * listener.
     */
    override fun getArguments(): Array<out Any> {
        return arrayOf(R.layout.select_phone_number_2)
    }
}
