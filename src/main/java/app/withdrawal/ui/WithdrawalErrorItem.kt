package app.withdrawal.ui

import android.view.View
import app.R
import app.databinding.TitleTextBinding
import app.dialog.ArgumentsHolder
import app.helpers.toErrorMessage

class WithdrawalErrorItem(private val error: Throwable) : ArgumentsHolder(R.layout.title_text) {
    override fun createBinding(view: View): n0.a_2 {
        return TitleTextBinding.bind(view)
    }

    /**
     * The title comes from the error, and the view is refreshed immediately.
     */
    override fun bind(binding: n0.a_2, position: Int) {
        (binding as TitleTextBinding).setTitle(error.toErrorMessage().title)
        binding.o()
    }

    /**
     * Only the message is exposed, so errors with equal messages give equal arguments.
     */
    override fun getArguments(): Array<Any?> = arrayOf(error.message)

    override fun getLayoutId(): Int = R.layout.title_text
}
