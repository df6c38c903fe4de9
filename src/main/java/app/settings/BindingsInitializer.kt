/*
 * Registers a config for each of the four push-status states on the graph builder, with each
 * state's transitions set up by its own config object; SettingsStoreFactory hands this object to
 * PushStatusStateMachine.
 */
package app.settings

import app.settings.PushStatusState.Error
import app.settings.PushStatusState.Loading
import app.settings.PushStatusState.Queued
import app.settings.PushStatusState.Stable
import app.statemachine.StateMachine

/** ステートマシンへ状態設定を登録するクラス */
object SettingsStateRegistrar : (StateMachine.GraphBuilder<PushStatusState, PushStatusAction>) -> Unit {
    /** 状態遷移の設定  */
    override fun invoke(graph: StateMachine.GraphBuilder<PushStatusState, PushStatusAction>) {
        // Inside each state<T> block, this is the builder's config scope for T, the type
        // ErrorStateConfig's signature takes, and each config object receives it.
        graph.apply {
            // 通常時の設定
            state<Stable> { StableStateConfig(this) }
            // キューに入っているときの設定
            state<Queued> { QueuedStateConfig(this) }
            // ロード中の設定
            state<Loading> { LoadingStateConfig(this) }
            // エラー時の設定
            state<Error> { ErrorStateConfig(this) }
        }

    }
}
