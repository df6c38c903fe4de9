package app.auth

import app.statemachine.StateMachine

object SettingsStateBinder: (StateMachine.GraphBuilder<AuthState, AuthEvent>.StateConfigBuilder<AuthState.None>) -> Unit {

    override fun invoke(p1: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateConfigBuilder<AuthState.None>) = p1.bind()

    /**
     * BiometricsDisabled turns biometrics off but keeps `left`; either validation enters Loading with that
     * `left`; ErrorCountReset takes the flag from the event and restarts the count at 6.
     */
    private fun StateMachine.GraphBuilder<AuthState, AuthEvent>.StateConfigBuilder<AuthState.None>.bind() {

      // Cancelling keeps the current state
      on<AuthEvent.Cancelled> { transitionTo(this) }

      on<AuthEvent.BiometricsDisabled> { transitionToState(this, AuthState.None(false, this.left)) }
      on<AuthEvent.PassCodeValidated> { transitionToState(this, AuthState.Loading(this.left)) }
      on<AuthEvent.BiometricsValidated> { transitionToState(this, AuthState.Loading(this.left)) }
      on<AuthEvent.ErrorCountReset> { event -> transitionToState(this, AuthState.None(event.useBiometrics, 6)) }
    }
}
