package jp.co.qualatro.rgra.feature.top.deposit.search

import app.api.errors.UnretryableMppException
import jp.co.qualatro.rgra.feature.top.R
import app.dialog.CommonDialogFragment

/**
 * Shows the exception's error as title and msg as message. The tag matches the content failure
 * dialog on the result screen.
 */
internal class ShowContentErrorDialog(private val fragment: DepositSearchSaveFileFragment) : (UnretryableMppException) -> Unit {
    override fun invoke(it: UnretryableMppException) {
        CommonDialogFragment.show(
            fragment,
            title = it.error,
            message = it.msg,
            positiveButton = R.string.close,
            tag = "TAG_FAIL_OBTAIN_CONTENT",
        )
    }

}
