/*
 * Actions for the card-setting state machine: request an update, then report its success or
 * failure.
 */
package app.mycard.settings

import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

sealed class CardSettingAction {
    data class UpdateSetting(val myCardInfo: MyCardInfo) : CardSettingAction()

    data class Succeed(val newMyCardInfo: MyCardInfo) : CardSettingAction()

    data class Fail(val throwable: Throwable) : CardSettingAction()
}
