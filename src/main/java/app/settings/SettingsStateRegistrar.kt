/*
 * Configures the Error state: Retry goes to ErrorRetryHandler, and Cancel returns to Stable,
 * keeping the error's type and required flag.
 */
package app.settings

import app.settings.PushStatusAction.Cancel
import app.settings.PushStatusAction.Retry
import app.settings.PushStatusState.Error
import app.settings.PushStatusState.Stable
import app.statemachine.StateMachine

/** エラー状態の設定  */
object ErrorStateConfig : (StateMachine.GraphBuilder<PushStatusState, PushStatusAction>.StateConfigBuilder<Error>) -> Unit {
    override fun invoke(scope: StateMachine.GraphBuilder<PushStatusState, PushStatusAction>.StateConfigBuilder<Error>) = with(scope) {
        // リトライ時の動作の指定
        val retryHandler = ErrorRetryHandler(this)
        on<Retry>(retryHandler)

        // キャンセル時の動作
        fun handleCancel(
            state: Error,
            action: Cancel
        ) = transitionToState(state, Stable(state.type, state.isRequired, action))

        // Example: an Error with type t and isRequired true, on Cancel c, moves to Stable(t, true,
        // c), so Stable records the action that ended the error.
        on<Cancel>(::handleCancel)
    }
}
