package transactionhistory

import app.statemachine.StateMachine

/**
 * Retry refetches through Loading; Cancel returns to Initial and drops the error.
 */
internal val ErrorStateConfig: StateMachine.GraphBuilder<State2, SideEffect>.StateConfigBuilder<State2.Error>.() -> Unit =
    {
        on<SideEffect.Trigger.Retry> {
            transitionTo(State2.Loading)
        }
        on<SideEffect.Cancel> {
            transitionTo(State2.Initial)
        }
    }
