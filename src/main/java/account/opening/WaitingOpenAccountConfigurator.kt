/*
 * From WaitingOpenAccount, an OpenAccountAction moves to Loading, carrying the interest rates and
 * the always-empty account list; the store builds the OpenFixedDepositAccountReq from the action's
 * amount and term.
 */
package account.opening

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

object WaitingOpenAccountConfigurator : (GraphBuilder<FlowState, DepositAction>.StateConfigBuilder<FlowState.ListsState.WaitingOpenAccount>) -> Unit {

    override operator fun invoke(
        state: GraphBuilder<FlowState, DepositAction>.StateConfigBuilder<FlowState.ListsState.WaitingOpenAccount>
    ) {
        state.on(Matcher(DepositAction.OpenAccountAction::class)) { _: DepositAction.OpenAccountAction ->
            state.transitionToState(this,
                FlowState.ListsState.Loading(
                    fixedAccountList,
                    standardInterest,
                ))
        }
    }
}
