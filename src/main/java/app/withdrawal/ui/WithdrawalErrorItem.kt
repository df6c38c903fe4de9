/*
 * Shows one error as a single title line. bindItem turns the Throwable into an error message and
 * binds its title, while getArguments exposes only the raw message.
 */
package app.withdrawal.ui

import android.view.View
import app.R
import app.databinding.TitleTextBinding
import app.dialog.ArgumentsHolder
import app.helpers.toErrorMessage

class WithdrawalErrorItem(private val error: Throwable) : ArgumentsHolder<TitleTextBinding>(R.layout.title_text) {
    override fun createBinding(view: View): TitleTextBinding {
        return TitleTextBinding.bind(view)
    }

    override fun bindItem(binding: TitleTextBinding, position: Int) {
        (binding as TitleTextBinding).setTitle(error.toErrorMessage().title)
        // Pushes the title onto the view during this bind pass instead of waiting for the next
        // frame.
        binding.executePendingBindings()
    }

    override fun getArguments(): Array<Any?> = arrayOf(error.message)

    override fun getLayoutId(): Int = R.layout.title_text
}
