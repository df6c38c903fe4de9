package app.auth

import app.statemachine.StateMachine

object SettingsStateBinder: (StateMachine.GraphBuilder<AuthState, AuthEvent>.StateConfigBuilder<AuthState.None>) -> Unit {

    override fun invoke(p1: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateConfigBuilder<AuthState.None>) = p1.bind()

    /**
     * Success turns biometrics off but keeps `left`; either validation enters Loading with that
     * `left`; ErrorCountReset takes the flag from the event and restarts the count at 6.
     */
    private fun StateMachine.GraphBuilder<AuthState, AuthEvent>.StateConfigBuilder<AuthState.None>.bind() {

      // Cancelling keeps the current state
      on<AuthEvent.Cancelled> { state, _ -> transitionTo(state) }

      on<AuthEvent.Success> { state, _ -> transitionToState(state, AuthState.None(false, state.left)) }
      on<AuthEvent.PassCodeValidated> { state, _ -> transitionToState(state, AuthState.Loading(state.left)) }
      on<AuthEvent.BiometricsValidated> { state, _ -> transitionToState(state, AuthState.Loading(state.left)) }
      on<AuthEvent.ErrorCountReset> { state, event -> transitionToState(state, AuthState.None(event.useBiometrics, 6)) }
    }
}
