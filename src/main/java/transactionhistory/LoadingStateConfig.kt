/*
 * Wires the Loading state to the fetch result: Succeed carries the loaded history into Stable, and
 * Fail wraps the error in Error.
 */
package transactionhistory

import app.statemachine.StateMachine

internal val LoadingStateConfig: StateMachine.GraphBuilder<TransactionHistoryState, SideEffect>.StateConfigBuilder<TransactionHistoryState.Loading>.() -> Unit =
    {
        on<SideEffect.Succeed> { (transactionHistoryInfo) ->
            transitionTo(TransactionHistoryState.Loaded.Stable(transactionHistoryInfo))
        }
        on<SideEffect.Fail> { (throwable) ->
            transitionTo(TransactionHistoryState.Error(throwable))
        }
    }
