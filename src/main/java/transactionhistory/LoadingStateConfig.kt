package transactionhistory

import app.statemachine.StateMachine

/**
 * Succeed leads to Stable; Fail leads to Error, which holds no data.
 */
internal val LoadingStateConfig: StateMachine.GraphBuilder<State2, SideEffect>.StateConfigBuilder<State2.Loading>.() -> Unit =
    {
        on<SideEffect.Succeed> { (transactionHistoryInfo) ->
            transitionTo(State2.Loaded.Stable(transactionHistoryInfo))
        }
        on<SideEffect.Fail> { (throwable) ->
            transitionTo(State2.Error(throwable))
        }
    }
