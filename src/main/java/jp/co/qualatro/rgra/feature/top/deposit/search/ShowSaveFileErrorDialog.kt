/*
 * A function of Unit that shows the generic system error with a close button on the save-file
 * fragment, tagged TAG_SAVE_FILE_ERROR_DIALOG.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import jp.co.qualatro.rgra.feature.top.R
import app.dialog.CommonDialogFragment

internal class ShowSaveFileErrorDialog(private val fragment: DepositSearchSaveFileFragment) : (Unit) -> Unit {
    override fun invoke(i: Unit) {
        CommonDialogFragment.show(
            fragment,
            message = fragment.getString(R.string.system_error),
            positiveButton = R.string.close,
            tag = "TAG_SAVE_FILE_ERROR_DIALOG",
        )
    }

}
