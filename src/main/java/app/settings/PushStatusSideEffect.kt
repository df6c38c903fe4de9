/*
 * Wraps the request the state machine sends to save a push setting.
 */
package app.settings

import app.request.UpdPushSettingReq
import app.statemachine.SideEffect

data class PushStatusSideEffect(val request: UpdPushSettingReq) : SideEffect
