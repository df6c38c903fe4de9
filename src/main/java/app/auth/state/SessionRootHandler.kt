/*
 * Registers one configuration per ServiceAuthState type on the graph, pairing each state class
 * matcher with the object that sets up its transitions. createAppStore passes this object as the
 * graph's init.
 */
package app.auth.state

import app.statemachine.StateMachine

/**
 * 状態ごとの状態遷移をグラフに登録します。
 */
internal object SessionRootHandler : (StateMachine.GraphBuilder<ServiceAuthState, SettingsState>) -> Unit {
    override fun invoke(graph: StateMachine.GraphBuilder<ServiceAuthState, SettingsState>) {
        // The base type ServiceAuthState is matched here and again at the end with
        // ErrorStateRegistrar, so both registrations use the same matcher class.
        graph.state(StateMachine.Matcher.of(ServiceAuthState::class), BooleanStateRegistrar)
        graph.state(StateMachine.Matcher.of(ServiceAuthState.Initial::class), DoneStateRegistrar)
        //状態：アイドリング
        graph.state(StateMachine.Matcher.of(ServiceAuthState.Idle::class), ServiceStateRegistrar)
        graph.state(StateMachine.Matcher.of(ServiceAuthState.Incomplete::class), FetchStateRegistrar)
        //状態：成功
        graph.state(StateMachine.Matcher.of(ServiceAuthState.Success::class), PushApi)

        // Toggling goes to SessionStartHandler, which splits toggle success and toggle failure
        // into separate handler objects.
        graph.state(StateMachine.Matcher.of(ServiceAuthState.Toggling::class), SessionStartHandler)

        //状態：リロード
        graph.state(StateMachine.Matcher.of(ServiceAuthState.Reloading::class), SessionHandler)

        //状態：リフレッシュ
        graph.state(StateMachine.Matcher.of(ServiceAuthState.Refreshing::class), RoleHandler)
        graph.state(StateMachine.Matcher.of(ServiceAuthState.Failed.ExitSecSettings::class), MenuHandler)

        //状態：ロード失敗した場合
        graph.state(StateMachine.Matcher.of(ServiceAuthState.Failed.NotExistSecSettings::class), LoadedStateRegistrar)

        graph.state(StateMachine.Matcher.of(ServiceAuthState::class), ErrorStateRegistrar)
    }
}
