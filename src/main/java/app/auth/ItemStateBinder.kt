/*
 * Sets the transitions out of any AttemptError state, so that either validation event moves to
 * Loading and keeps the error's `left` count.
 */
package app.auth

import app.statemachine.StateMachine

object ItemStateBinder: (StateMachine.GraphBuilder<AuthState, AuthEvent>.StateConfigBuilder<AuthState.AttemptError>) -> Unit {

    override fun invoke(p1: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateConfigBuilder<AuthState.AttemptError>) = p1.bind()

    private fun StateMachine.GraphBuilder<AuthState, AuthEvent>.StateConfigBuilder<AuthState.AttemptError>.bind() {

        on<AuthEvent.PassCodeValidated> { transitionToState(this, AuthState.Loading(this.left)) }
        on<AuthEvent.BiometricsValidated> { transitionToState(this, AuthState.Loading(this.left)) }
        on<AuthEvent.ErrorCountReset> { event -> transitionToState(this, AuthState.None(event.useBiometrics, 6)) }
    }
}
