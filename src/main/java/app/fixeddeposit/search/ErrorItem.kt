/*
 * Shows a throwable as a single text row, binding the message produced by toErrorMessage.
 */
package app.fixeddeposit.search

import android.view.View
import app.databinding.TextItemBinding
import app.helpers.toErrorMessage
import item.BindingItemFactory

/**
 * The same constant serves as id and contents, so any two ErrorItems match whatever error they
 * hold.
 */
class ErrorItem(
    private val error: Throwable
) : BindingItemFactory<TextItemBinding>(2131493088) {

    override fun initializeViewBinding(view: View): TextItemBinding = TextItemBinding.bind(view)

    override fun getContents(): Array<out Any> = arrayOf(2131493088)

    override fun bind(viewBinding: TextItemBinding, position: Int) {
        viewBinding.setText(error.toErrorMessage().message)
    }

    override fun getLayout(): Int = 2131493088
}
