/*
 * Waits 2200 ms without blocking the thread, then dismisses the dialog; if the coroutine is
 * cancelled during the wait, the dialog is not dismissed.
 */
package jp.co.qualatro.rgra.webview

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.delay

internal suspend fun dismissDialogAfterDelay(dialog: AlertDialog) {
  delay(2200)
  dialog.dismiss()
}
