/*
 * Side effects for push settings: an Idle marker, or Notify wrapping a PushSettingState action.
 */
package app.pushsetting

import app.statemachine.SideEffect

internal sealed class PushSettingSideEffect : SideEffect {

    object Idle : PushSettingSideEffect()
    data class Notify(val action: PushSettingState) : PushSettingSideEffect()
}
