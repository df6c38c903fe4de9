package app.dialog

import android.content.Context

/** Kotlin forms of [AndroidUtils]'s receiver functions. */
fun Context.hasNotificationPermission(): Boolean = AndroidUtils.hasNotificationPermission(this)

fun String.sha256Base64(): String = AndroidUtils.sha256Base64(this)
