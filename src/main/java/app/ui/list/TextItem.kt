/*
 * Row that displays a TitleProvider's string resource in a TextBinding, using the resource id as
 * its item id and only argument.
 */
package app.ui.list

import android.view.View
import androidx.viewbinding.ViewBinding
import app.dialog.ArgumentsHolder
import app.ui.binding.TextBinding
import jp.co.qualatro.rgra.R

class TextItem(
    private val model: TitleProvider
) : ArgumentsHolder<TextBinding>(model.title.toLong()) {
    override fun getLayoutId(): Int = R.layout.text_binding

    override fun createBinding(view: View): TextBinding {
        return TextBinding.bind(view)
    }

    override fun getArguments(): Array<Any?> {
        return arrayOf(model.title)
    }

    override fun bindItem(binding: TextBinding, position: Int) {
        // Resolved through the row's context at bind time, so the text follows the current
        // resources.
        binding.textView.text = binding.root.context.getString(model.title)
    }

}
