/*
 * Builds the push settings state machine from a repository and a fixed graph definition. create
 * passes the repository as pushSettingsSource and the StateDefinitions object as init, which
 * receives the graph builder and registers one configuration per load-state type.
 */
package app.pushsetting

import app.repository2.LoanRepository
import app.statemachine.StateMachine

object PushSettingStateMachineFactory {

    @JvmStatic
    fun create(settingRepository: LoanRepository): PushSettingStateMachine {
        return PushSettingStateMachine(pushSettingsSource = settingRepository, init = StateDefinitions)
    }

    private object StateDefinitions : (StateMachine.GraphBuilder<PushSettingLoadState, PushSettingState>) -> Unit {

        override fun invoke(graph: StateMachine.GraphBuilder<PushSettingLoadState, PushSettingState>) {
            // Registered for the base type PushSettingLoadState, so the ThrowUnknown handling
            // bound by ThrowUnknownBinder is declared for every load state.
            graph.state(StateMachine.Matcher.any<PushSettingLoadState, PushSettingLoadState>(), ThrowUnknownBinder)
            // Each remaining entry builds its handler from the state config builder passed as
            // this.
            graph.state(StateMachine.Matcher.any<PushSettingLoadState, PushSettingLoadState.Initializing>()) { InitHandler(this) }
            graph.state(StateMachine.Matcher.any<PushSettingLoadState, PushSettingLoadState.Idle>()) { LoadedStateHandler(this) }
            graph.state(StateMachine.Matcher.any<PushSettingLoadState, PushSettingLoadState.SettingsLoadState>()) { ItemsStateHandler(this) }
            graph.state(StateMachine.Matcher.any<PushSettingLoadState, PushSettingLoadState.SettingsLoadState.Success>()) { ItemsCountStateHandler(this) }
            graph.state(StateMachine.Matcher.any<PushSettingLoadState, PushSettingLoadState.SettingsLoadState.Loading>()) { ErrorItemsStateHandler(this) }
            graph.state(StateMachine.Matcher.any<PushSettingLoadState, PushSettingLoadState.SettingsLoadState.ErrorWithSettings>()) { SelectionStateHandler(this) }
            graph.state(StateMachine.Matcher.any<PushSettingLoadState, PushSettingLoadState.ErrorState>()) { ResetStateHandler(this) }
        }
    }
}
