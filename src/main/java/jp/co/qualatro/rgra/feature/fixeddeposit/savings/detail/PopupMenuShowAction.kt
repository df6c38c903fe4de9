/*
 * Shows the held popup menu when invoked, ignoring the clicked view.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail

import android.view.View
import android.widget.PopupMenu

internal class PopupMenuShowAction(
    private val menu: PopupMenu,
) : (View) -> Unit {

    override fun invoke(view: View) {
        menu.show()
    }
}
