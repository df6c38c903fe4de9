/*
 * Section header row that shows a string resource in a SectionHeaderBinding; the resource id also
 * serves as item id and only argument.
 */
package app.ui.list

import android.view.View
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import app.dialog.ArgumentsHolder
import app.ui.binding.SectionHeaderBinding
import jp.co.qualatro.rgra.R

class TitleItem(@StringRes title: Int) : ArgumentsHolder<SectionHeaderBinding>(title.toLong()) {

    /**
     * Wraps the constructor id in a TitleProvider; only its title is read here.
     */
    private val titleSource = object : TitleProvider {
        override val title: Int = title
    }

    override fun getLayoutId(): Int = R.layout.section_header_binding

    override fun createBinding(view: View): SectionHeaderBinding {
        return SectionHeaderBinding.bind(view)
    }

    override fun getArguments(): Array<Any?> {
        return arrayOf(titleSource.title)
    }

    override fun bindItem(binding: SectionHeaderBinding, position: Int) {
        // Looked up at bind time from the row's context.
        binding.title = binding.root.context.getString(titleSource.title)
    }

}
