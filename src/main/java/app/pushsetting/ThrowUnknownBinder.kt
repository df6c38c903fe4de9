/*
 * Attaches a ThrowUnknown handler to a config builder for any load state; the handler,
 * ThrowUnknownHandler, is built around that same builder so it can issue the transition.
 */
package app.pushsetting

import app.statemachine.StateMachine

internal object ThrowUnknownBinder : (StateMachine.GraphBuilder<PushSettingLoadState, PushSettingState>
    .StateConfigBuilder<PushSettingLoadState>) -> Unit {

    override fun invoke(
            state: StateMachine.GraphBuilder<PushSettingLoadState, PushSettingState>.StateConfigBuilder<PushSettingLoadState>
    ) {
        state.on(
                StateMachine.Matcher.any<PushSettingState, PushSettingState.ThrowUnknown>(),
                ThrowUnknownHandler(state)
        )
    }
}
