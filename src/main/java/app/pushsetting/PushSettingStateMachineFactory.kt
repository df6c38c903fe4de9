package app.pushsetting

import app.repository2.LoanRepository
import app.statemachine.StateMachine

object PushSettingStateMachineFactory {

    @JvmStatic
    fun create(settingRepository: LoanRepository): PushSettingStateMachine {
        return PushSettingStateMachine(settingRepository = settingRepository, graphBuilder = StateDefinitions)
    }

    /**
     * Stateless, so one instance serves every machine; it registers one configuration block per
     * state type.
     */
    private object StateDefinitions : (StateMachine.GraphBuilder<PushSettingLoadState, PushSettingState>) -> Unit {

        override fun invoke(graph: StateMachine.GraphBuilder<PushSettingLoadState, PushSettingState>) {
            // Matches the base type, so ThrowUnknown is accepted from every load state, including
            // nested SettingsLoadState ones.
            graph.state(StateMachine.Matcher.any<PushSettingLoadState, PushSettingLoadState>(), ThrowUnknownBinder)
            graph.state(StateMachine.Matcher.any<PushSettingLoadState, PushSettingLoadState.Initializing>(), InitHandler)
            graph.state(StateMachine.Matcher.any<PushSettingLoadState, PushSettingLoadState.Idle>(), LoadedStateHandler)
            graph.state(StateMachine.Matcher.any<PushSettingLoadState, PushSettingLoadState.SettingsLoadState>(), ItemsStateHandler)
            graph.state(StateMachine.Matcher.any<PushSettingLoadState, PushSettingLoadState.SettingsLoadState.Success>(), ItemsCountStateHandler)
            graph.state(StateMachine.Matcher.any<PushSettingLoadState, PushSettingLoadState.SettingsLoadState.Loading>(), ErrorItemsStateHandler)
            graph.state(StateMachine.Matcher.any<PushSettingLoadState, PushSettingLoadState.SettingsLoadState.Error>(), SelectionStateHandler)
            graph.state(StateMachine.Matcher.any<PushSettingLoadState, PushSettingLoadState.Error>(), ResetStateHandler)
        }
    }
}
