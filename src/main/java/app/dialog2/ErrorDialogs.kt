package app.dialog2

import androidx.lifecycle.LifecycleOwner
import app.dialog.CommonDialogFragment
import jp.co.qualatro.rgra.R

/** The server's title and message with an OK button, whose click reaches the screen under [tag]. */
private fun showWithOk(owner: LifecycleOwner, title: String?, message: String?, tag: String) =
    CommonDialogFragment.showInLifecycle(
        lifecycleOwner = owner,
        title = title,
        message = message,
        positiveLabel = R.string.commonDialog_btnOk,
        tag = tag,
    )

object GenericDialog {
    fun show(owner: LifecycleOwner, title: String?, message: String?) =
        showWithOk(owner, title, message, "TAG_DIALOG_GENERIC")
}

/** The session has ended: OK reaches the screen's callback under the logout tag. */
object LoggedOutDialog {
    fun show(owner: LifecycleOwner, title: String?, message: String?) =
        showWithOk(owner, title, message, "TAG_LOGOUT_ERROR")

    /** The texts come from the app's resources for MppError.LoggedOut, not from the server. */
    fun showForMpp(owner: LifecycleOwner, title: String, message: String) = show(owner, title, message)
}

/** The server requires a newer app. */
object ForceUpdateDialog {
    fun show(owner: LifecycleOwner, title: String?, message: String?) =
        showWithOk(owner, title, message, "TAG_DIALOG_FORCE_UPDATE")
}

/** The service is down for maintenance. */
object MaintenanceDialog {
    fun show(owner: LifecycleOwner, title: String?, message: String?) =
        showWithOk(owner, title, message, "TAG_DIALOG_MAINTENANCE")
}
