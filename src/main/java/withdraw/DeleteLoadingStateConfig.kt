/*
 * Configures a DeleteLoading state builder so that each delete outcome ends the loading state,
 * with both targets keeping its account number and deposit list.
 */
package withdraw

import app.statemachine.StateMachine.GraphBuilder
import withdraw.WithdrawEvent.Outcome
import withdraw.WithdrawState.Pending.DeleteComplete
import withdraw.WithdrawState.Pending.DeleteError
import withdraw.WithdrawState.Pending.DeleteLoading

// 削除中: 成功なら完了、失敗ならエラーへ遷移する
object DeleteLoadingStateConfig : (GraphBuilder<WithdrawState, WithdrawEvent>.StateConfigBuilder<DeleteLoading>) -> Unit {
    override fun invoke(
        state: GraphBuilder<WithdrawState, WithdrawEvent>.StateConfigBuilder<DeleteLoading>,
    ) {
        // Inside each handler, accountNo and depositNoList are read from the current DeleteLoading
        // state, and only Succeed and Fail are handled here.
        with(state) {
            // Outcome.Succeed carries isExecuted; accountNo and depositNoList come from
            // DeleteLoading unchanged.
            on<Outcome.Succeed> { (isExecuted) ->
                transitionTo(DeleteComplete(accountNo, depositNoList, isExecuted))
            }

            on<Outcome.Fail> { (throwable) ->
                transitionTo(DeleteError(throwable, accountNo, depositNoList))
            }
        }
    }
}
