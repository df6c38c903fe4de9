/*
 * Wires the transitions out of Idle. Each matched action builds a new state, and the lambda
 * receiver is the current Idle state passed as the source.
 */
package account.opening

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

object IdleStateConfigurator : (GraphBuilder<FlowState, DepositAction>.StateConfigBuilder<FlowState.Idle>) -> Unit {

    override operator fun invoke(
        state: GraphBuilder<FlowState, DepositAction>.StateConfigBuilder<FlowState.Idle>
    ) {
        state.on(Matcher(DepositAction.GoAddDeposit::class)) { action: DepositAction.GoAddDeposit ->
            state.transitionToState(this, FlowState.ListsState.WaitingAddDeposit(
                action.fixedAccountList,
                action.interest,
            ))
        }

        state.on(Matcher(DepositAction.GoOpenAccount::class)) { action: DepositAction.GoOpenAccount ->
            state.transitionToState(this, FlowState.ListsState.WaitingOpenAccount(action.interest))
        }

        // FailInit's inner action is the Navigation that failed; storing it in Failed lets Retry
        // request standard interest again.
        state.on(Matcher(DepositAction.FailInit::class)) { action: DepositAction.FailInit ->
            state.transitionToState(this, FlowState.Failed(
                action.throwable,
                action.action,
            ))
        }

        // Refresh ends the flow by moving to Done.
        state.on(Matcher(DepositAction.Refresh::class)) { _: DepositAction.Refresh ->
            state.transitionToState(this, FlowState.Done)
        }

    }
}
