package app.settings.list

import android.view.View
import app.dialog.ArgumentsHolder
import app.selbetra.EnabledTextItemBinding
import jp.co.qualatro.rgra.R

class TitleItem(
    private val model: SettingsItemModel
) : ArgumentsHolder(model.title) {

    override fun m(): Int = R.layout.enabled_text_item

    override fun getArguments(): Array<Any> = arrayOf(model.title, model.isSelected)

    override fun A(view: View): n0.a_2 {
        return EnabledTextItemBinding.bind(view)
    }

    override fun r(binding: n0.a_2, position: Int) {
        with(binding as EnabledTextItemBinding) {
            // title is a resource id, resolved through the view's context on every bind.
            setText(c().context.getString(model.title))
            // A row whose model is not selected is drawn with its text disabled.
            setEnabled(model.isSelected)
        }
    }
}
