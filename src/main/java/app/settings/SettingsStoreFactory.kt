/*
 * Builds a PushStatusStateMachine from a repository and push settings, with states registered
 * through SettingsStateRegistrar.
 */
package app.settings

import app.repository2.LoanRepository
import app.settings.PushStatusState.Stable
import jp.co.qualatro.rgra.mpp.domain.PushSettingData

/** ステートマシンのインスタンスを生成するクラス */
object SettingsStoreFactory {
    /** 引数から生成 */
    fun create(
        settingRepository: LoanRepository,
        settings: PushSettingData,
        initialState: PushStatusState = Stable(settings.type, settings.required, null)
    ): PushStatusStateMachine {
        // Unless initialState is passed, the machine starts Stable with settings.type and
        // settings.required, and null in the slot that Cancel fills with its action.
        return PushStatusStateMachine(
            settingRepository,
            initialState,
            SettingsStateRegistrar
        )
    }
}
