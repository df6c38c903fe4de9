package app.bradarix

import app.statemachine.StateMachine

object SettingsStateGraph : (StateMachine.GraphBuilder<BradaRixState, SettingsEvent>) -> Unit {

    override fun invoke(builder: StateMachine.GraphBuilder<BradaRixState, SettingsEvent>) {
        with(builder) {
            // Registered against the base state class, ahead of the specific states.
            state(from = BradaRixState::class, state = StartInstaller)
            state(from = BradaRixState.Idle::class, state = SubmitInstaller)
            state(from = BradaRixState.Stopped::class, state = ResultInstaller)
            // WithStatuses is the parent of Loaded, Updating and UpdError, which are registered
            // separately below.
            state(from = BradaRixState.WithStatuses::class, state = ConfirmInstaller)
            state(from = BradaRixState.WithStatuses.Loaded::class, state = CancelInstaller)
            state(from = BradaRixState.WithStatuses.Updating::class, state = ErrorInstaller)
            state(from = BradaRixState.WithStatuses.UpdError::class, state = SettingsStateDefinition)
            state(from = BradaRixState.Error::class, state = SettingsTransition)
        }
    }
}
