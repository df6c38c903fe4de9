/*
 * Looks up a string resource by id and opens that string as a URL.
 */
package jp.co.qualatro.rgra.feature.borrowing

import app.dialog.AndroidUtils

class ShowMessageAction(
        private val activity: BorrowingActivity
        ) : (Int) -> Unit {

    override fun invoke(id: Int) {
        AndroidUtils.openUrl(activity, activity.getString(id))
    }
}
