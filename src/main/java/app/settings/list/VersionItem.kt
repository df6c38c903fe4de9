/*
 * Footer row showing a version label, formatted from a string resource with a fixed version name
 * and a flavor-and-build-type suffix.
 */
package app.settings.list

import android.view.View
import app.selbetra.TextItemBinding
import jp.co.qualatro.rgra.R
import java.util.Locale
import com.xwray.groupie.viewbinding.BindableItem

class VersionItem : BindableItem<TextItemBinding>() {

    override fun getLayout(): Int = R.layout.item_settings_footer

    override fun initializeViewBinding(view: View): TextItemBinding {
        return TextItemBinding.bind(view)
    }

    /**
     * A constant id, the layout resource number, lets diffing match the footer to itself across
     * updates.
     */
    override fun getId(): Long = R.layout.item_settings_footer.toLong()

    override fun bind(binding: TextItemBinding, position: Int) {

        // Locale.US keeps the capitalization independent of the device language.
        with(binding) {
            // Version name, then flavor and build type joined as "ProdRelease"
            val versionString = root.context.getString(R.string.label_version).format(
                "1.8.0",
                "prod".capitalize(Locale.US) + "release".capitalize(Locale.US)
            )
            setText(versionString)
        }
    }
}
