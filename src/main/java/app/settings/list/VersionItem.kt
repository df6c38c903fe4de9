package app.settings.list

import android.view.View
import app.selbetra.TextItemBinding
import jp.co.qualatro.rgra.R
import java.util.Locale

class VersionItem : p4.a_2() {

    override fun m(): Int = R.layout.text_item

    override fun A(view: View): n0.a_2 {
        return TextItemBinding.bind(view)
    }

    /**
     * The stable id is the layout id, so every VersionItem shares one id. Keep at most one per
     * list.
     */
    override fun l(): Long = R.layout.text_item.toLong()

    override fun r(binding: n0.a_2, position: Int) {

        // The cast throws if binding did not come from A above.
        with(binding as TextItemBinding) {
            // Version name, then flavor and build type joined as "ProdRelease"
            val versionString = c().context.getString(R.string.label_version).format(
                "1.8.0",
                "prod".capitalize(Locale.US) + "release".capitalize(Locale.US)
            )
            setText(versionString)
        }
    }
}
