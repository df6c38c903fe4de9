package app.pushsetting

import app.statemachine.SideEffect

internal sealed class PushSettingAction : SideEffect {

    object Idle : PushSettingAction()
    /**
     * Wraps a PushSettingState event as a side effect.
     */
    data class Notify(val action: PushSettingState) : PushSettingAction()
}
