/*
 * Registers one transition config per state for the pass-code graph; Done is not registered here,
 * so this graph gives it no transitions.
 */
package app.changepasscode

import app.statemachine.StateMachine.GraphBuilder

/**
 * Being a function object, it can be passed directly as the builder's init block.
 */
internal object ChangePassCodeStateGraph :
    (GraphBuilder<ChangePassCodeState, ChangePassCodeAction>) -> Unit {
    override fun invoke(builder: GraphBuilder<ChangePassCodeState, ChangePassCodeAction>) {
        with(builder) {
            state<ChangePassCodeState.Idle>(
                config = IdleStateConfig
            )
            state<ChangePassCodeState.Saving>(
                config = SavingStateConfig
            )
            state<ChangePassCodeState.Error>(config = ErrorStateConfig)
        }
    }
}
