/*
 * Builds a SavingsWithdrawStateMachine around the given repository and registers one config object
 * for each state: Idle, Waiting, DeleteLoading and DeleteError.
 */
package withdraw

import app.repository2.SavingsRepository
import withdraw.WithdrawState.Idle
import withdraw.WithdrawState.Pending.DeleteError
import withdraw.WithdrawState.Pending.DeleteLoading
import withdraw.WithdrawState.Pending.Waiting

// 各状態の遷移を登録したステートマシンを生成する
object SavingsFlowFactory {

    fun create(
        savingsRepository: SavingsRepository,
    ): SavingsWithdrawStateMachine {
        // Inside this builder block, each state<T> call attaches the config object that defines
        // that state's transitions.
        return SavingsWithdrawStateMachine(savingsRepository) {
            state<Idle>(IdleStateConfig)
            state<Waiting>(WaitingStateConfig)
            state<DeleteLoading>(DeleteLoadingStateConfig)
            state<DeleteError>(DeleteErrorStateConfig)
        }
    }
}
