package transactionhistory

import app.statemachine.StateMachine

internal val InitialStateConfig: StateMachine.GraphBuilder<State2, SideEffect>.StateConfigBuilder<State2.Initial>.() -> Unit =
    {
        on<SideEffect.Trigger.Start> {
            // Only Start leaves Initial; no other event is configured here.
            transitionTo(State2.Loading)
        }
    }
