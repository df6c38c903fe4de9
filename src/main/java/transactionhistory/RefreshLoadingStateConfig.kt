/*
 * Wires the RefreshLoading state, reached from Stable or RefreshError with history already loaded:
 * Succeed replaces it with the freshly fetched history as Stable, and Fail moves to RefreshError.
 */
package transactionhistory

import app.statemachine.StateMachine

internal val RefreshLoadingStateConfig: StateMachine.GraphBuilder<TransactionHistoryState, SideEffect>.StateConfigBuilder<TransactionHistoryState.Loaded.RefreshLoading>.() -> Unit =
    {
        on<SideEffect.Succeed> { (transactionHistoryInfo) ->
            transitionTo(TransactionHistoryState.Loaded.Stable(transactionHistoryInfo))
        }
        on<SideEffect.Fail> { (throwable) ->
            // Keep the previously loaded history alongside the error.
            transitionTo(
                TransactionHistoryState.Loaded.RefreshError(
                    throwable,
                    transactionHistoryInfo,
                ),
            )
        }
    }
