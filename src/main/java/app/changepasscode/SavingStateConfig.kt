/*
 * Resolves the Saving state from the result actions that saveNewPassCode dispatches: Succeeded
 * leads to Done, and Fail leads to Error carrying the throwable.
 */
package app.changepasscode

import app.statemachine.StateMachine.GraphBuilder

/**
 * saving ==保存成功==> done
 * saving ==保存失败==> error
 */
internal object SavingStateConfig :
    (GraphBuilder<ChangePassCodeState, ChangePassCodeAction>.StateConfigBuilder<ChangePassCodeState.Saving>) -> Unit {
    override fun invoke(
        state: GraphBuilder<ChangePassCodeState, ChangePassCodeAction>.StateConfigBuilder<ChangePassCodeState.Saving>
    ) = with(state) {
        // Succeeded and Fail are handled only in this config, so a result arriving in any other
        // state has no transition registered in this graph.
        on<ChangePassCodeAction.Succeeded> {
            transitionToState(this, ChangePassCodeState.Done)
        }
        on<ChangePassCodeAction.Fail> { (throwable) ->
            transitionToState(this, ChangePassCodeState.Error(throwable))
        }
    }
}
