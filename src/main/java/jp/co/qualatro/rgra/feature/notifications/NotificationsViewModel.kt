/*
 * Reads the notice number and the apprise type code from saved state once, at construction. Either
 * value is null when its key is absent.
 */
package jp.co.qualatro.rgra.feature.notifications

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import jp.co.qualatro.rgra.mpp.domain.AppriseTypeCd

class NotificationsViewModel(stateHandle: SavedStateHandle) : ViewModel() {
    val noticeNumber: String? = stateHandle.get(NotificationsActivity.KEY_DETAILS_NOTICE_NUMBER)
    val appriseTypeCd: AppriseTypeCd? = stateHandle.get(NotificationsActivity.KEY_DETAILS_APPRISE_TYPE_CD)
}
