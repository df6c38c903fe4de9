package jp.co.qualatro.rgra.webview

import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest as PermissionCallback

/**
 * Permission callback that holds only a [WeakReference] to the Activity.
 */
internal class WeakActivityPermissionCallback(
    activity: WebViewComponentActivity,
    private val pendingAction: PdfDownloadForm
) : PermissionCallback {
    private val activityRef = WeakReference(activity)

    // Nothing here shows a rationale, so nothing proceeds or cancels this request.
    override fun proceed() = Unit
    override fun cancel() = Unit

    override fun grant() {
        // If the activity has been garbage collected, the pending download is dropped.
        val activity = activityRef.get() ?: return
        activity.downloadPdf(pendingAction)
    }
}
