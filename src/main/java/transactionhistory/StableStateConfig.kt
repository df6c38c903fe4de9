package transactionhistory

import app.statemachine.StateMachine

internal val StableStateConfig: StateMachine.Builder<State2, SideEffect>.StateConfigBuilder<State2.Loaded.Stable>.() -> Unit =
    {
        on<SideEffect.Trigger.Stop> {
            // Stop starts a refresh that keeps the current history while fetching.
            transitionToState(State2.Loaded.RefreshLoading(transactionHistoryInfo))
        }
    }
