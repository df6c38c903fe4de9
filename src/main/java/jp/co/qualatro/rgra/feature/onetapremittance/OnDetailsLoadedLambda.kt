/*
 * Picks which confirm dialog to show once transaction details arrive: a pending warning comes
 * before the execute prompt, and each dialog gets its own tag.
 */
package jp.co.qualatro.rgra.feature.onetapremittance

import app.limit.OneTapTransactionInfo

class OnDetailsLoadedLambda(private val activity: OneTapRemittanceActivity) : (OneTapTransactionInfo) -> Unit {
    override fun invoke(details: OneTapTransactionInfo) {
        // Only the head warning is shown here; retryLoad in the view model drops it and
        // republishes the rest.
        val message = details.warningMessages.firstOrNull()
        if (message != null) {
            OneTapRemittanceActivity.showConfirmDialog(
                activity,
                message.title,
                message.text,
                "tagWarning"
            )
        } else {
            OneTapRemittanceActivity.showConfirmDialog(
                activity,
                details.dialogMessage.title,
                details.dialogMessage.text,
                "tagExecute"
            )
        }
    }
}
