/*
 * Downloads the PDF described by a form straight away when no runtime grant is needed or the write
 * permission is already held. Otherwise it shows a dialog explaining why storage access is needed,
 * and the download does not start.
 */
package jp.co.qualatro.rgra.webview

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.dialog.CommonDialogFragment

internal class RequestStoragePermissionAction(
  private val activity: WebViewComponentActivity,
) : (PdfDownloadForm) -> Unit {
  override fun invoke(form: PdfDownloadForm) {
    // API レベルが 29 以上ならパーミッションリクエスト不要
    if (
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
      ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) ==
        PackageManager.PERMISSION_GRANTED
    ) {
      activity.downloadPdf(form)
    } else {
      val title = activity.getString(R.string.reason_for_access)
      val message = activity.getString(R.string.storage_permission_msg)
      // Title and message come from string resources; cancelable false stops a back press or an
      // outside tap from dismissing the dialog.
      CommonDialogFragment.showInLifecycle(
        lifecycleOwner = activity,
        title = title,
        message = message,
        positiveLabel = R.string.ok,
        tag = TAG_REQUEST_PERMISSION,
        cancelable = false
      )
    }
  }

  private companion object {
    /**
     * Tag under which the explanation dialog is added, so it can be found in the fragment manager.
     */
    private const val TAG_REQUEST_PERMISSION = "TAG_REQUEST_PERMISSION"
  }
}
