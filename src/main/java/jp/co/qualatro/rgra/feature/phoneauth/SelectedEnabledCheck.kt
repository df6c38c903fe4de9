/*
 * Reports whether some entry is both selected and allows telephone authentication.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import androidx.arch.core.util.Function
import feature.phoneauth.select.SelectPhoneModel

/**
 * 選択有無判定 判定ロジック
 *
 */
class SelectedEnabledCheck : Function<List<SelectPhoneModel>, Boolean> {
    override fun apply(arg: List<SelectPhoneModel>): Boolean {
        // An unselected capable entry, a selected incapable one, or an empty list gives false.
        return arg.any { it.isSelected && it.phoneInfo.isTelAvailable }
    }
}
