/*
 * Maps ThrowUnknown from any BalanceState to BalanceUnknown, keeping the action's throwable and
 * the current state's balance data.
 */
package app.balance

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class ErrorTransition(private val owner: GraphBuilder<BalanceState, Action>.StateConfigBuilder<BalanceState>) :
    (BalanceState, Action.ThrowUnknown) -> Transition<BalanceState> {

    override fun invoke(state: BalanceState, action: Action.ThrowUnknown): Transition<BalanceState> =
        owner.transitionToState(state, BalanceState.BalanceUnknown(action.throwable, state.balanceData))
}
