/*
 * Gives Failed one exit: Retry resets the flow to Idle, which is built without any of the failed
 * state's data.
 */
package account.opening

import app.statemachine.StateMachine.GraphBuilder

object FailedStateConfigurator :
    (GraphBuilder<FlowState, DepositAction>.StateConfigBuilder<FlowState.Failed>) -> Unit {

    override fun invoke(def: GraphBuilder<FlowState, DepositAction>.StateConfigBuilder<FlowState.Failed>) = def.run {
        on<DepositAction.Retry> {
            transitionToState(this, FlowState.Idle)
        }
    }
}
