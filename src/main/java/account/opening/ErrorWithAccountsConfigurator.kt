/*
 * Sets the transitions out of ErrorWithAccounts. Retry reloads with the same accounts and
 * interest. Start returns to the waiting state that matches the type of the failed request.
 */
package account.opening

import app.request.AddFixedDepositReq
import app.request.OpenFixedDepositAccountReq
import app.statemachine.StateMachine.GraphBuilder

object ErrorWithAccountsConfigurator :
    (GraphBuilder<FlowState, DepositAction>.StateConfigBuilder<FlowState.ListsState.ErrorWithAccounts<*>>) -> Unit {

    override fun invoke(def: GraphBuilder<FlowState, DepositAction>.StateConfigBuilder<FlowState.ListsState.ErrorWithAccounts<*>>) = def.run {
        on<DepositAction.Retry> {
            // fixedAccountList and standardInterest come from the current error state, so Loading
            // starts again with the data already held.
            transitionToState(
                this,
                FlowState.ListsState.Loading(fixedAccountList, standardInterest)
            )
        }

        // Go back to the waiting state that belongs to the failed request
        on<DepositAction.Start> {
            // Only the two request types are handled. Any other request throws, so a new request
            // type needs its own branch here.
            val nextState = when (val request = this.request) {
                is AddFixedDepositReq -> FlowState.ListsState.WaitingAddDeposit(
                    fixedAccountList,
                    standardInterest
                )
                is OpenFixedDepositAccountReq -> FlowState.ListsState.WaitingOpenAccount(
                    standardInterest
                )
                else -> throw IllegalStateException("Invalid request.")
            }
            transitionToState(this, nextState)
        }
    }

}
