/*
 * Handles the Initialize action in the Initializing state by moving to Idle through the config
 * builder it was given.
 */
package app.pushsetting

import app.statemachine.StateMachine

internal class IdleStartHandler(
        private val state: StateMachine.GraphBuilder<PushSettingLoadState, PushSettingState>.StateConfigBuilder<PushSettingLoadState.Initializing>
) : (PushSettingLoadState.Initializing, PushSettingState.Initialize) -> StateMachine.Transition<PushSettingLoadState> {

    override fun invoke(
            currentState: PushSettingLoadState.Initializing,
            action: PushSettingState.Initialize
    ): StateMachine.Transition<PushSettingLoadState> {
        // Neither argument's contents are read, and Idle is an object, so every call targets the
        // same instance.
        return state.transitionToState(currentState, PushSettingLoadState.Idle)
    }
}
