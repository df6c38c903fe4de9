/*
 * A function of Unit that shows the save-file notice with a close button on the save-file
 * fragment, under the same tag as the save-file error dialog.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import jp.co.qualatro.rgra.feature.top.R
import app.dialog.CommonDialogFragment

internal class ShowSaveFileNoticeDialog(private val fragment: DepositSearchSaveFileFragment) : (Unit) -> Unit {
    override fun invoke(i: Unit) {
        CommonDialogFragment.show(
            fragment,
            message = fragment.getString(R.string.save_file_notice),
            positiveButton = R.string.close,
            tag = "TAG_SAVE_FILE_ERROR_DIALOG",
        )
    }

}
