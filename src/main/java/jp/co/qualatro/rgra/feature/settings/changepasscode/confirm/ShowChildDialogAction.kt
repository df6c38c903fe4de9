/*
 * Callback taking a message string that shows ChildDialogs on the fragment's child fragment
 * manager, passing the fragment too.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.confirm

import app.dialog2.ChildDialogs

class ShowChildDialogAction(private val fragment: ConfirmPasscodeFragment) : ((String) -> Unit) {
    override fun invoke(message: String) {
        ChildDialogs.show(fragment.childFragmentManager, fragment)
    }
}
