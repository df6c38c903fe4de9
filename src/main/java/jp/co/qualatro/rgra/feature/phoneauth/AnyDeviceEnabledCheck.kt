/*
 * Reports whether telephone authentication is possible for at least one entry in a phone info
 * list.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import androidx.arch.core.util.Function
import jp.co.qualatro.rgra.mpp.domain.UserPhoneNoInfo

/**
 * 選択可否判定 判定ロジック
 *
 */
class AnyDeviceEnabledCheck : Function<List<UserPhoneNoInfo>, Boolean> {
    override fun apply(arg: List<UserPhoneNoInfo>): Boolean {
        // An empty list gives false.
        return arg.any { it.isTelAvailable }
    }
}
