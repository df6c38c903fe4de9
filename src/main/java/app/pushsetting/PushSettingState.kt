/*
 * Lists the actions the push settings state machine reacts to: data-free commands for
 * initializing, loading and retrying, a per-type toggle, and results carrying either settings or a
 * throwable.
 */
package app.pushsetting

import jp.co.qualatro.rgra.mpp.domain.PushSetting
import jp.co.qualatro.rgra.mpp.domain.PushType

sealed class PushSettingState {
    object Initialize : PushSettingState()
    object Load : PushSettingState()
    object Retry : PushSettingState()
    data class ToggleSetting(
            val pushType: PushType,
            val isRequired: Boolean
    ) : PushSettingState()

    data class InitSucceed(
            val pushSettings: List<PushSetting>
    ) : PushSettingState()

    data class UpdateStatus(val pushSettings: List<PushSetting>) : PushSettingState()
    data class Fail(val throwable: Throwable) : PushSettingState()
    data class ThrowUnknown(val throwable: Throwable) : PushSettingState()
}
