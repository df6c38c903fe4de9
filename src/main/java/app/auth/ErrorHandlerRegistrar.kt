/*
 * Attaches an ErrorStateHandler to a state's configuration so that an AuthEvent.UnknownThrown
 * received in that state is handled by it.
 */
package app.auth

import app.statemachine.StateMachine

/**
 * [AuthEvent.UnknownThrown]を受けたときの[ErrorStateHandler]を登録
 */
internal object ErrorHandlerRegistrar : (StateMachine.GraphBuilder<AuthState, AuthEvent>.StateConfigBuilder<AuthState>) -> Unit {
    override fun invoke(stateConfig: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateConfigBuilder<AuthState>) {
        stateConfig.on<AuthEvent.UnknownThrown>(ErrorStateHandler(stateConfig))
    }
}
