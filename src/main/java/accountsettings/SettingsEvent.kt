/*
 * Side effects for account settings: a reload that carries no data, or a setting update that
 * carries its request.
 */
package accountsettings

import app.request.SavingDepositCardSettingReq
import app.statemachine.SideEffect

sealed class SettingsEvent : SideEffect {
    object Reload : SettingsEvent()
    data class UpdateSetting(val request: SavingDepositCardSettingReq) : SettingsEvent()
}
