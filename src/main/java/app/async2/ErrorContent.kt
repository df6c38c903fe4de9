package app.async2

import jp.co.qualatro.rgra.common.AppString

/** The title and message a screen shows for an error. */
data class ErrorContent(val title: AppString, val message: AppString) {
    fun toAppString(): AppString = message
}
