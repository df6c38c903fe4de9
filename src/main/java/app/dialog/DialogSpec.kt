/*
 * Describes a dialog: title, message and subtitle texts, plus a confirm action.
 */
package app.dialog

import jp.co.qualatro.rgra.common.AppString

interface DialogSpec {
    val title: AppString
    val message: AppString
    val subtitle: AppString
    val onConfirm: () -> Unit
}
