/*
 * Wires RefreshError, which still holds earlier history: Retry refetches through RefreshLoading
 * and Cancel drops the error, both keeping that history.
 */
package transactionhistory

import app.statemachine.StateMachine

internal val RefreshErrorStateConfig
    : StateMachine.GraphBuilder<TransactionHistoryState, SideEffect>.StateConfigBuilder<TransactionHistoryState.Loaded.RefreshError>.() -> Unit =
    {
        on<SideEffect.Trigger.Retry> {
            // findSideEffect maps Retry, like every Trigger, to a Fetch effect.
            transitionTo(TransactionHistoryState.Loaded.RefreshLoading(transactionHistoryInfo))
        }
        on<SideEffect.Cancel> {
            transitionTo(TransactionHistoryState.Loaded.Stable(transactionHistoryInfo))
        }
    }
