package transactionhistory

import app.statemachine.StateMachine

/**
 * A successful refresh replaces the old history; a failed one keeps it and never falls back to
 * Error.
 */
internal val RefreshLoadingStateConfig: StateMachine.GraphBuilder<State2, SideEffect>.StateConfigBuilder<State2.Loaded.RefreshLoading>.() -> Unit =
    {
        on<SideEffect.Succeed> { (transactionHistoryInfo) ->
            transitionTo(State2.Loaded.Stable(transactionHistoryInfo))
        }
        on<SideEffect.Fail> { (throwable) ->
            // Keep the previously loaded history alongside the error.
            transitionTo(
                State2.Loaded.RefreshError(
                    throwable,
                    transactionHistoryInfo,
                ),
            )
        }
    }
