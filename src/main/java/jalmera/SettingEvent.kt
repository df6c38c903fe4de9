/*
 * Events for the card-setting machine: a request carrying the current card info, and its two
 * outcomes.
 */
package jalmera

import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

sealed class SettingEvent {
    data class UpdateSetting(val myCardInfo: MyCardInfo) : SettingEvent()

    data class Succeed(val newMyCardInfo: MyCardInfo) : SettingEvent()

    data class Fail(val throwable: Throwable) : SettingEvent()
}
