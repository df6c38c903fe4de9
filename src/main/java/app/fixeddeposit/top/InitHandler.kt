/*
 * Callable transition handler for the Initial state, typed to accept only Pending.Started; it asks
 * the given state config builder for a transition from the current Initial state to Ready.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine
import app.statemachine.StateMachine.Transition

internal class InitHandler(
    private val handler: StateMachine.GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Initial>,
) : (FixedDepositTopState.Initial, FixedDepositTopResult.Pending.Started) -> Transition<FixedDepositTopState>
{
    override fun invoke(
        current: FixedDepositTopState.Initial,
        action: FixedDepositTopResult.Pending.Started,
    ): Transition<FixedDepositTopState> {
        return handler.transitionToState(current, FixedDepositTopState.Ready)
    }
}
