package transactionhistory

import app.statemachine.StateMachine

internal val StableStateConfig: StateMachine.GraphBuilder<State2, SideEffect>.StateConfigBuilder<State2.Loaded.Stable>.() -> Unit =
    {
        on<SideEffect.Trigger.Stop> {
            // Stop starts a refresh that keeps the current history while fetching.
            transitionTo(State2.Loaded.RefreshLoading(transactionHistoryInfo))
        }
    }
