/*
 * Runs for every dismissal event and detaches the touch-blocking layer from the activity's content
 * view, which is where addContentView put it, so the screen takes touches again.
 */
package jp.co.qualatro.rgra.common.util

import android.app.Activity
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/**
 * Snackbarが消えた後にレイアウトを消す為のcallback
 */
class SnackbarDismissCallback(private val activity: Activity, private val container: ClickBlockLayout) : Snackbar.Callback() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        content.removeView(container)
    }
}
