/*
 * Reports whether any selectable phone model's phone info allows SMS, whether or not that entry is
 * selected.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import androidx.arch.core.util.Function
import feature.phoneauth.select.SelectPhoneModel

/**
 * 選択可否判定 判定ロジック
 *
 */
class AnyMatchCheck : Function<List<SelectPhoneModel>, Boolean> {
    override fun apply(arg: List<SelectPhoneModel>): Boolean {
        // An empty list gives false.
        return arg.any { it.phoneInfo.isSmsAvailable }
    }
}
