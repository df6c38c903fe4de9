package ui

import jp.co.qualatro.rgra.common.AppString

/** This string resource as the app's text, for a dialog's or a page's contents. */
val Int.stringId: AppString.StringId get() = app.dialog.stringId(this)
