/*
 * Wires the Error state: a Retry trigger goes back to Loading, while Cancel returns to Initial and
 * drops the error.
 */
package transactionhistory

import app.statemachine.StateMachine

internal val ErrorStateConfig: StateMachine.GraphBuilder<TransactionHistoryState, SideEffect>.StateConfigBuilder<TransactionHistoryState.Error>.() -> Unit =
    {
        on<SideEffect.Trigger.Retry> {
            transitionTo(TransactionHistoryState.Loading)
        }
        on<SideEffect.Cancel> {
            transitionTo(TransactionHistoryState.Initial)
        }
    }
