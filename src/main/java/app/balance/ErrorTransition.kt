package app.balance

import app.statemachine.StateMachine.GraphBuilder

internal class ErrorTransition(private val owner: GraphBuilder<BalanceState, Action>.StateConfigBuilder<BalanceState>) :
    (BalanceState, Action.ThrowUnknown) -> BalanceState {

    /**
     * Any state can fall into BalanceUnknown, which keeps only the balanceData.
     */
    override fun invoke(state: BalanceState, action: Action.ThrowUnknown): BalanceState =
        owner.transitionToState(state, BalanceState.BalanceUnknown(action.throwable, state.balanceData))
}
