package withdraw

import app.repository2.SavingsRepository

// 各状態の遷移を登録したステートマシンを生成する
object SavingsFlowFactory {

    fun create(
        savingsRepository: SavingsRepository,
    ): SavingsWithdrawStateMachine {
        // Registers one initializer per state type, so each state reacts only to the events its
        // initializer declares.
        return SavingsWithdrawStateMachine(savingsRepository) {
            state<Idle>(WithdrawInitBuilder)
            state<Waiting>(ConfirmStateBuilder)
            state<DeleteLoading>(SavingsStateInitializer)
            state<DeleteError>(SavingsCancelInitializer)
        }
    }
}
