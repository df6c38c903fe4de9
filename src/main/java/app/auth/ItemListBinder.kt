/*
 * Sets the transitions out of the Loading state, as a function value that the store factory passes
 * to state<AuthState.Loading>.
 */
package app.auth

import app.statemachine.StateMachine

object ItemListBinder: (StateMachine.GraphBuilder<AuthState, AuthEvent>.StateConfigBuilder<AuthState.Loading>) -> Unit  {

    override fun invoke(p1: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateConfigBuilder<AuthState.Loading>) = p1.bind()

    private fun StateMachine.GraphBuilder<AuthState, AuthEvent>.StateConfigBuilder<AuthState.Loading>.bind() {

        on<AuthEvent.Dismissed> { transitionToState(this, AuthState.Locked)}
        on<AuthEvent.PassCodeFailed> { event -> transitionToState(this, if (event.left == 0) AuthState.Initial else AuthState.AttemptError.InvalidPassCode(event.left))}
        on<AuthEvent.BiometricsFailed> { event -> transitionToState(this, AuthState.AttemptError.InvalidBiometrics(event.throwable, this.left))}
    }
}
