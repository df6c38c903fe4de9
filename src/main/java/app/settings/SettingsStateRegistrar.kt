package app.settings

import app.settings.PushStatusAction.Cancel
import app.settings.PushStatusAction.Retry
import app.settings.PushStatusState.Error
import app.settings.PushStatusState.Stable

/** エラー状態の設定  */
object ErrorStateConfig : StateConfigUnit<Error> {
    /**
     * Declared as an extension, so on<> and transitionTo resolve against the Error state's
     * builder.
     */
    override fun StateConfigBuilder<Error>.invoke() {
        // リトライ時の動作の指定
        val retryHandler = ErrorRetryHandler(this)
        on<Retry>(retryHandler)

        // キャンセル時の動作
        fun handleCancel(
            state: Error,
            action: Cancel
        ) = transitionTo(state, Stable(state.type, state.required, action))

        // Cancel always returns to Stable, keeping type and required and recording the Cancel
        // action.
        on<Cancel>(::handleCancel)
    }
}
