package app.error

import jp.co.qualatro.rgra.common.AppString

/**
 * What an error dialog shows; a fatal error offers no retry.
 */
data class ErrorDialogContent(
    val title: AppString?,
    val message: AppString,
    val isFatal: Boolean,
)
