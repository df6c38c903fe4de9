/*
 * Shows a confirm dialog built from a web-side dialog request. The title, message and both button
 * labels reach the fragment through its arguments bundle. Before the new dialog is shown, any
 * ConfirmDialogFragment already registered under the same tag is removed with its fragment
 * hierarchy, so repeated calls replace the old dialog instead of adding more.
 */
package jp.co.qualatro.rgra.webview

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.dialog.FragmentUtils

internal class ShowConfirmDialogAction : (WebViewComponentViewModel.WebViewDialog) -> Unit {
    private val activity: WebViewComponentActivity

    constructor(activity: WebViewComponentActivity) {
        this.activity = activity
    }

    override fun invoke(value: WebViewComponentViewModel.WebViewDialog) {
        run {
            val dialogFragment = ConfirmDialogFragment()
            // These key strings must match the ones the fragment reads from its arguments; null
            // texts are stored as null.
            val bundle = Bundle()
            bundle.putString("title", value.title)
            bundle.putString("message", value.message)
            bundle.putString("positiveLabel", value.positiveText)
            bundle.putString("negativeLabel", value.negativeText)
            dialogFragment.arguments = bundle
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            val existingFragment =
                fragmentManager.findFragmentByTag("ConfirmDialogFragment")
            // A confirm dialog that is already there is handled before the new one is shown
            if (existingFragment != null && existingFragment is ConfirmDialogFragment) {
                FragmentUtils.removeHierarchyFragments(fragmentManager, existingFragment)
            }
            // The tag is the same string searched for above, so the next call will find this
            // dialog and remove it.
            dialogFragment.show(
                activity.supportFragmentManager,
                "ConfirmDialogFragment"
            )
        }
    }
}
