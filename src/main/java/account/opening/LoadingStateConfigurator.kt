/*
 * Sets how the Loading state reacts. Execution updates and add-deposit failures go to handler
 * objects built with this builder. An open-account failure goes straight to ErrorWithAccounts.
 */
package account.opening

import app.statemachine.StateMachine.GraphBuilder

object LoadingStateConfigurator :
    (GraphBuilder<FlowState, DepositAction>.StateConfigBuilder<FlowState.ListsState.Loading>) -> Unit {

    override fun invoke(def: GraphBuilder<FlowState, DepositAction>.StateConfigBuilder<FlowState.ListsState.Loading>) = def.run {

        on<DepositAction.ExecutionState>(LoadingActionHandler(this))

        on<DepositAction.FailAddDeposit>(LoadingErrorHandler(this))

        on<DepositAction.FailOpenAccount> { action ->

            val throwable = action.throwable
            val request = action.req
            // The failed request is stored so that ErrorWithAccounts can choose the matching
            // waiting state when Start arrives.
            transitionToState(
                this,
                FlowState.ListsState.ErrorWithAccounts(
                    throwable,
                    request,
                    fixedAccountList,
                    standardInterest
                )
            )
        }
    }
}
