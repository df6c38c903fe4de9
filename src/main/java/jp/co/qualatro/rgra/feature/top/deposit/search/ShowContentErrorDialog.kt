/*
 * Turns a FailObtainContentException into a dialog on the save-file fragment that shows the
 * exception's own title and message with a close button, tagged TAG_FAIL_OBTAIN_CONTENT.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import app.api.errors.FailObtainContentException
import jp.co.qualatro.rgra.feature.top.R
import app.dialog.CommonDialogFragment

internal class ShowContentErrorDialog(private val fragment: DepositSearchSaveFileFragment) : (FailObtainContentException) -> Unit {
    override fun invoke(it: FailObtainContentException) {
        CommonDialogFragment.show(
            fragment,
            title = it.msgTitle,
            message = it.msg,
            positiveButton = R.string.close,
            tag = "TAG_FAIL_OBTAIN_CONTENT",
        )
    }

}
