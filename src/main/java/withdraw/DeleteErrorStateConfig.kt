/*
 * Defines the transitions of the DeleteError state. Cancel is the only event handled, and it
 * carries the state's accountNo and depositNoList into Waiting.
 */
package withdraw

import app.statemachine.StateMachine.GraphBuilder
import withdraw.WithdrawEvent.Cancel
import withdraw.WithdrawState.Pending.DeleteError
import withdraw.WithdrawState.Pending.Waiting

// 削除エラー: キャンセルで待機状態へ戻る
object DeleteErrorStateConfig : (GraphBuilder<WithdrawState, WithdrawEvent>.StateConfigBuilder<DeleteError>) -> Unit {
    override fun invoke(
        state: GraphBuilder<WithdrawState, WithdrawEvent>.StateConfigBuilder<DeleteError>,
    ) {
        with(state) {
            on<Cancel> {
                // Both values come from the current DeleteError state, so Waiting keeps the same
                // account and deposit list.
                transitionTo(Waiting(accountNo, depositNoList))
            }
        }
    }
}
