/*
 * Handles the system download-complete broadcast for the download that PdfDownloader last
 * enqueued, reads that download's status from DownloadManager, and reports success or failure
 * through the callbacks, passing the callback string back unchanged. Every branch that reports a
 * result first unregisters this receiver through the downloader.
 */
package jp.co.qualatro.rgra.common

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadCompleteReceiver(
  private val downloader: PdfDownloader,
  private val callback: String,
  private val onError: (String, PdfDownloader.FailureCause) -> Unit,
  private val onSuccess: (String) -> Unit
) : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    if (intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE)
      return

    // A missing extra yields -1. Broadcasts whose id differs from downloader.downloadId, or that
    // arrive while it is null, are ignored.
    val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
    downloader.downloadId?.takeIf { it == id }?.let { downloadId ->
      DownloadManager.Query().let {
        // Only failed, pending or successful rows pass this filter, so a running or paused
        // download gives an empty cursor and is reported as DOWNLOAD_FAILED.
        it.setFilterByStatus(DownloadManager.STATUS_FAILED or DownloadManager.STATUS_PENDING or DownloadManager.STATUS_SUCCESSFUL)
        it.setFilterById(id)
        downloader.downloadManager.query(it)
      }.let { cur ->
        if (!cur.moveToFirst()) {
          downloader.unregisterReceiver()
          onError(callback, PdfDownloader.FailureCause.DOWNLOAD_FAILED)
        } else {
          val idx = cur.getColumnIndex(DownloadManager.COLUMN_STATUS)
          // A negative index means the status column is absent, which is also reported as a
          // failure.
          if (idx < 0) {
            downloader.unregisterReceiver()
            onError(callback, PdfDownloader.FailureCause.DOWNLOAD_FAILED)
          } else {
            when (cur.getInt(idx)) {
              DownloadManager.STATUS_FAILED, DownloadManager.STATUS_PENDING -> {
                downloader.unregisterReceiver()
                onError(callback, PdfDownloader.FailureCause.DOWNLOAD_FAILED)
              }
              DownloadManager.STATUS_SUCCESSFUL -> {
                downloader.unregisterReceiver()
                onSuccess(callback)
              }
            }
          }
        }
        cur.close()
      }
    }
  }
}
