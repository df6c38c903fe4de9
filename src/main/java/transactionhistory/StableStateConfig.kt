/*
 * Wires Stable: a Stop trigger keeps the current history in RefreshLoading and, being a Trigger,
 * starts a fetch.
 */
package transactionhistory

import app.statemachine.StateMachine

internal val StableStateConfig: StateMachine.GraphBuilder<TransactionHistoryState, SideEffect>.StateConfigBuilder<TransactionHistoryState.Loaded.Stable>.() -> Unit =
    {
        on<SideEffect.Trigger.Stop> {
            transitionTo(TransactionHistoryState.Loaded.RefreshLoading(transactionHistoryInfo))
        }
    }
