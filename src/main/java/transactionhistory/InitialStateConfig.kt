/*
 * Wires the Initial state: a Start trigger moves to Loading, and, being a Trigger, also starts a
 * fetch.
 */
package transactionhistory

import app.statemachine.StateMachine

internal val InitialStateConfig: StateMachine.GraphBuilder<TransactionHistoryState, SideEffect>.StateConfigBuilder<TransactionHistoryState.Initial>.() -> Unit =
    {
        on<SideEffect.Trigger.Start> {
            transitionTo(TransactionHistoryState.Loading)
        }
    }
