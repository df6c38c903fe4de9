package jp.co.qualatro.rgra.common.extension

import android.app.Activity

/**
 * Starts a screen that slides up over this one (the modal transition).
 */
inline fun Activity.presentScreen(start: () -> Unit) {
    start()
    overridePendingTransition(2130772008, 2130771992)
}

/**
 * Starts a screen that replaces this one (the push transition).
 */
inline fun Activity.startScreen(start: () -> Unit) {
    start()
    overridePendingTransition(2130772010, 2130772014)
}
