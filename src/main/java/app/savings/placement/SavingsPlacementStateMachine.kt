/*
 * Runs the deposit flow on a state graph built from the init DSL, starting at Idle by default. An
 * ExecuteEvent becomes an AddDeposit side effect that combines the pending state's account number
 * with the event's amount. handleSideEffect then calls the repository and dispatches a
 * SucceedEvent with its result or a FailEvent, feeding the outcome back into the graph.
 */
package app.savings.placement

import app.repository2.SavingsRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import kotlin.coroutines.cancellation.CancellationException

/**
 * 定預状態マシン
 *
 * @param repository   預金のレポジトリ
 * @param initialState 初期状態
 * @param init         状態遷移のDSL
 */
class SavingsPlacementStateMachine(
    private val repository: SavingsRepository,
    initialState: SavingsState = SavingsState.Idle,
    init: GraphBuilder<SavingsState, PlacementEvent>.() -> Unit
) : StateMachine<SavingsState, PlacementEvent>(
    graph = GraphBuilder<SavingsState, PlacementEvent>(initialState).apply(init).build()
) {
    /**
     * 副作用の検索メソッド
     *
     * @receiver イベント
     * @param prevState 直前のステータス
     * @return 副作用
     */
    override fun PlacementEvent.findSideEffect(prevState: SavingsState): SideEffect? {
        return when (this) {
            is PlacementEvent.PlacementStep.ExecuteEvent -> {
                // Only pending states carry an account number.
                if (prevState is SavingsState.PendingState) {
                    AddDepositAction.AddDeposit(
                        accountNo = prevState.accountNo,
                        depositAmount = depositAmount
                    )
                } else {
                    // An ExecuteEvent arriving in Idle throws IllegalStateException instead of
                    // producing a side effect.
                    error("Invalid State.")
                }
            }
            else -> null
        }
    }

    /**
     * 副作用の実行メソッド
     *
     * @param sideEffect 副作用
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is AddDepositAction.AddDeposit -> {
                addDeposit(sideEffect)
            }
        }
    }

    /**
     * 預入処理
     * @param action 預入アクション
     */
    private suspend fun addDeposit(action: AddDepositAction.AddDeposit) {
        runCatching {
            repository.updateSavingsLimit(action.accountNo, action.depositAmount)
        }.onSuccess {
            dispatch(PlacementEvent.PlacementStep.SucceedEvent(it))
        }.onFailure {
            // Cancellation is rethrown so a cancelled coroutine is not reported as a failed
            // deposit.
            if (it is CancellationException) throw it
            it.printStackTrace()
            // Existing BaseThrowable errors pass through unchanged; any other error is converted
            // first.
            val baseThrowable = it as? BaseThrowable
               ?: it.toBaseThrowable()
            dispatch(PlacementEvent.PlacementStep.FailEvent(baseThrowable))
        }
    }
}
