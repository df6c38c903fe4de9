/*
 * Starts a PDF download through the system DownloadManager into the public Downloads folder and
 * waits for its completion with a DownloadCompleteReceiver registered on the context. downloadId
 * and downloadReceiver are shared with that receiver: it matches broadcasts against downloadId and
 * calls unregisterReceiver when it reports. At most one receiver is held, because each start drops
 * the previous one first.
 */
package jp.co.qualatro.rgra.common

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment

import java.io.File

import jp.co.qualatro.rgra.R

class PdfDownloader(
  private val context: Context
) {
  internal val downloadManager =
    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
  internal var downloadId: Long? = null
  private var downloadReceiver: DownloadCompleteReceiver? = null

  enum class FailureCause(
    private val title: Int?,
    private val message: Int
  ) {
    NETWORK_UNREACHABLE(
      R.string.dialog_download_error_network_title,
      R.string.dialog_download_error_network_message
    ),
    /**
     * This cause has no title resource, so getTitleRes returns null and callers show only the
     * message.
     */
    DOWNLOAD_FAILED(null, R.string.dialog_download_error_message);

    fun getTitleRes(): Int? = title

    fun getMessageRes(): Int = message
  }

  fun startDownload(
    pdfUrl: String,
    callback: String,
    pdfFileName: String,
    onSuccess: (String) -> Unit,
    onError: (String, FailureCause) -> Unit
  ) {
    val conMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val net = conMgr.activeNetworkInfo
    // With no active or connected network, the error is reported at once and nothing is enqueued.
    if (null == net || !net.isConnected) {
      unregisterReceiver()
      onError(callback, FailureCause.NETWORK_UNREACHABLE)
    } else {
      // Dropping any earlier receiver first keeps only one registered at a time.
      unregisterReceiver()
      DownloadCompleteReceiver(
        this,
        callback,
        onError,
        onSuccess
      ).let {
        downloadReceiver = it
        context.registerReceiver(it, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
      }

      val downloadFile = File(
        Environment.getExternalStoragePublicDirectory(
          Environment.DIRECTORY_DOWNLOADS
        ), pdfFileName
      )

      DownloadManager.Request(Uri.parse(pdfUrl)).let {
        it.setTitle(pdfFileName)
        it.setDestinationUri(Uri.fromFile(downloadFile))
        it.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

        downloadId = downloadManager.enqueue(it)
      }
    }
  }

  fun unregisterReceiver() {
    downloadReceiver?.let {
      context.unregisterReceiver(it)
    }
    // Clearing the field makes repeated calls do nothing, because only a held receiver is
    // unregistered.
    downloadReceiver = null
  }
}
