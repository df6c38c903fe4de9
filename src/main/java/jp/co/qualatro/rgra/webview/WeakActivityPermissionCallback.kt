package jp.co.qualatro.rgra.webview

import java.lang.ref.WeakReference
import permission.PermissionCallback

/**
 * Permission callback that holds only a [WeakReference] to the Activity.
 */
internal class WeakActivityPermissionCallback(
    activity: WebViewComponentActivity,
    private val pendingAction: PdfDownloadForm
) : PermissionCallback {
    private val activityRef = WeakReference(activity)

    override fun onPermissionGranted() {
        // If the activity has been garbage collected, the pending download is dropped.
        val activity = activityRef.get() ?: return
        activity.downloadPdf(pendingAction)
    }
}
