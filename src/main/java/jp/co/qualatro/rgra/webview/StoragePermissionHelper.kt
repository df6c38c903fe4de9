package jp.co.qualatro.rgra.webview

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest as PermissionCallback
import permissions.dispatcher.PermissionUtils

/**
 * Helper for the WebViewComponentActivity storage permission flow.
 *
 * Downloads the PDF right away when the permission is held, otherwise requests it
 * and keeps a [pendingCallback] until the result arrives. When the permission is
 * denied and no rationale should be shown, the app settings screen is opened.
 */
internal object StoragePermissionHelper {

    private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Holds one request at a time. A second request before a result replaces the first callback.
     */
    private var pendingCallback: PermissionCallback? = null

    fun requestStoragePermission(activity: WebViewComponentActivity, pdf: PdfDownloadForm) {
        if (PermissionUtils.hasSelfPermissions(activity, *storagePermissions)) {
            activity.downloadPdf(pdf)
        } else {
            pendingCallback = WeakActivityPermissionCallback(activity, pdf)
            // Request code 0 must match the check in handlePermissionResult.
            ActivityCompat.requestPermissions(activity, storagePermissions, 0)
        }
    }

    fun handlePermissionResult(
        activity: WebViewComponentActivity,
        requestCode: Int,
        grantResults: IntArray
    ) {
        if (requestCode == 0) {
            if (!PermissionUtils.verifyPermissions(*grantResults)) {
                // If shouldShowRequestPermissionRationale is false but the permission is
                // not granted, the user has permanently denied it — open app settings.
                val permanentlyDenied = !storagePermissions.any { permission ->
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                }
                if (permanentlyDenied) {
                    val packageUri = Uri.parse("package:${activity.packageName}")
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
                    // runCatching keeps a missing settings screen from crashing the app.
                    runCatching {
                        activity.startActivity(intent)
                    }
                }
            } else {
                pendingCallback?.grant()
            }
            // Cleared after every result for code 0, granted or not, so a stale callback never
            // fires later.
            pendingCallback = null
        }
    }
}
