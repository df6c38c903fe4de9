package transactionhistory

import app.statemachine.StateMachine

internal val RefreshErrorStateConfig
    : StateMachine.GraphBuilder<State2, SideEffect>.StateConfigBuilder<State2.Loaded.RefreshError>.() -> Unit =
    {
        on<SideEffect.Trigger.Retry> {
            // Retry refetches while keeping the old history.
            transitionTo(State2.Loaded.RefreshLoading(transactionHistoryInfo))
        }
        on<SideEffect.Cancel> {
            // Cancel drops the error and keeps the old history.
            transitionTo(State2.Loaded.Stable(transactionHistoryInfo))
        }
    }
