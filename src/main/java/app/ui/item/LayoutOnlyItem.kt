/*
 * A list item that only shows the placeholder time bar layout. bindItem does nothing, and both
 * getArguments and getLayout return that same layout id.
 */
package app.ui.item

import android.view.View
import app.binding.PlaceholderBinding
import app.dialog.ArgumentsHolder

class LayoutOnlyItem : ArgumentsHolder<PlaceholderBinding>(R.layout.placeholder_time_bar) {

    override fun bindItem(binding: PlaceholderBinding, position: Int) {}

    override fun createBinding(view: View): PlaceholderBinding {
        return PlaceholderBinding.bind(view)
    }

    override fun getArguments(): Array<out Any> = arrayOf<Int>(R.layout.placeholder_time_bar)

    override fun getLayout(): Int = R.layout.placeholder_time_bar
}
