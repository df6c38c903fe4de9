package app.dialog2

import androidx.fragment.app.FragmentManager
import app.dialog.AutoDismissDialogFragment
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.TextCallback

/**
 * The short pause a passcode screen shows once four digits are in: a dialog in the screen's child
 * fragment manager that closes itself and then hands its tag to [callback].
 */
object ChildDialogs {
    fun show(fragmentManager: FragmentManager, callback: TextCallback) {
        AutoDismissDialogFragment.newInstance(AppString.EmptyString, fragmentManager = fragmentManager, callback = callback)
    }
}
