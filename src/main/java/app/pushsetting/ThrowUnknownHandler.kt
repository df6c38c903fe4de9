/*
 * Turns a ThrowUnknown action into a transition from whatever the current state is to Unknown,
 * carrying the action's throwable, which Unknown then exposes as its ErrorSource error.
 */
package app.pushsetting

import app.statemachine.StateMachine

internal class ThrowUnknownHandler(
        private val state: StateMachine.GraphBuilder<PushSettingLoadState, PushSettingState>.StateConfigBuilder<PushSettingLoadState>
) : (PushSettingLoadState, PushSettingState.ThrowUnknown) -> StateMachine.Transition<PushSettingLoadState> {

    override fun invoke(
            currentState: PushSettingLoadState,
            action: PushSettingState.ThrowUnknown
    ): StateMachine.Transition<PushSettingLoadState> {
        return state.transitionToState(currentState, PushSettingLoadState.Unknown(action.throwable))
    }
}
