/*
 * A full-screen FrameLayout that reports every click as handled, after super.performClick has run
 * any click listener and accessibility event.
 */
package jp.co.qualatro.rgra.common.util

import android.app.Activity
import android.widget.FrameLayout

/**
 * Snackbar表示中にユーザからのタッチを受け付けないようにする為のレイアウト
 */
class ClickBlockLayout(activity: Activity) : FrameLayout(activity) {

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }
}
