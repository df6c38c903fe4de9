/*
 * From Initial, a Navigation moves the flow to Idle; the store also turns that Navigation into a
 * GetStandardInterest side effect.
 */
package account.opening

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

object InitialStateConfigurator : (GraphBuilder<FlowState, DepositAction>.StateConfigBuilder<FlowState.Initial>) -> Unit {

    override operator fun invoke(
        state: GraphBuilder<FlowState, DepositAction>.StateConfigBuilder<FlowState.Initial>
    ) {
        state.on(Matcher(DepositAction.Navigation::class)) { _: DepositAction.Navigation ->
            state.transitionToState(this, FlowState.Idle)
        }
    }
}
