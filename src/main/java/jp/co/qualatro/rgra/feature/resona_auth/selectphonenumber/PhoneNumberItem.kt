/*
 * Supplies the list with its header row: the holder inflates header_select_phone_number, creates
 * the generated binding for that view and binds the shared list model into it.
 */
package jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.dialog.ArgumentsHolder
import binding.HeaderSelectPhoneNumberBinding
import jp.co.qualatro.rgra.feature.resona_auth.R

/**
 * Header row of the phone-number list: the link to another number, bound to the list's model.
 */
class PhoneNumberItem(
    private val viewModel: PhoneNumberListModel,
    private val owner: LifecycleOwner?
) : ArgumentsHolder<HeaderSelectPhoneNumberBinding>(R.layout.header_select_phone_number) {

    /**
     * The only argument is the model's phoneNoReady LiveData object itself, not its current value.
     */
    override fun getArguments(): Array<out Any?> = arrayOf(viewModel.phoneNoReady)

    override fun createBinding(view: View): HeaderSelectPhoneNumberBinding = HeaderSelectPhoneNumberBinding.bind(view)

    override fun bindItem(binding: HeaderSelectPhoneNumberBinding, position: Int) {
        binding.viewModel = viewModel
        // With a null owner the binding does not observe LiveData, so the row would not follow
        // later phoneNoReady changes.
        binding.lifecycleOwner = owner
    }
}
