/*
 * Header row that shows a model's title text, enabled when the model is selected; the title
 * resource number is also passed to the base class as a Long.
 */
package app.settings.list

import android.view.View
import app.dialog.ArgumentsHolder
import app.selbetra.EnabledTextItemBinding
import jp.co.qualatro.rgra.R

class TitleItem(
    private val model: SettingsItemModel
) : ArgumentsHolder<EnabledTextItemBinding>(model.title.toLong()) {

    override fun getLayoutId(): Int = R.layout.item_settings_header

    /**
     * These are exactly the two model values that bindItem reads.
     */
    override fun getArguments(): Array<Any> = arrayOf(model.title, model.isSelected)

    override fun createBinding(view: View): EnabledTextItemBinding {
        return EnabledTextItemBinding.bind(view)
    }

    override fun bindItem(binding: EnabledTextItemBinding, position: Int) {
        with(binding) {
            setText(root.context.getString(model.title))
            setEnabled(model.isSelected)
        }
    }
}
