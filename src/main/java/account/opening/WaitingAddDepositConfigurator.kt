/*
 * From WaitingAddDeposit, an AddDepositAction moves to Loading with both lists unchanged; the
 * action's account, amount and term are not kept here, because the store builds the
 * AddFixedDepositReq straight from the action.
 */
package account.opening

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

object WaitingAddDepositConfigurator : (GraphBuilder<FlowState, DepositAction>.StateConfigBuilder<FlowState.ListsState.WaitingAddDeposit>) -> Unit {

    override operator fun invoke(
        state: GraphBuilder<FlowState, DepositAction>.StateConfigBuilder<FlowState.ListsState.WaitingAddDeposit>
    ) {
        state.on(Matcher(DepositAction.AddDepositAction::class)) { _: DepositAction.AddDepositAction ->
            state.transitionToState(this,
                FlowState.ListsState.Loading(
                    fixedAccountList,
                    standardInterest,
                ))
        }
    }
}
