/*
 * Wires the settings state graph by registering one config object per state class matcher;
 * BradaRixStore passes this graph to BradaRixStateMachine.
 */
package app.bradarix

import app.statemachine.StateMachine

object SettingsStateGraph : (StateMachine.GraphBuilder<BradaRixState, SettingsEvent>) -> Unit {

    override fun invoke(builder: StateMachine.GraphBuilder<BradaRixState, SettingsEvent>) {
        with(builder) {
            // This matcher names the base BradaRixState class, while later lines name narrower
            // subclasses such as WithStatuses and then its UpdError child.
            state(StateMachine.Matcher(BradaRixState::class), StartInstaller)
            state(StateMachine.Matcher(BradaRixState.Idle::class), SubmitInstaller)
            state(StateMachine.Matcher(BradaRixState.Stopped::class), ResultInstaller)
            state(StateMachine.Matcher(BradaRixState.WithStatuses::class), ConfirmInstaller)
            state(StateMachine.Matcher(BradaRixState.WithStatuses.Success::class), CancelInstaller)
            state(StateMachine.Matcher(BradaRixState.WithStatuses.UpdLoading::class), ErrorInstaller)
            state(StateMachine.Matcher(BradaRixState.WithStatuses.UpdError::class), SettingsStateDefinition)
            state(StateMachine.Matcher(BradaRixState.Error::class), SettingsTransition)
        }
    }
}
