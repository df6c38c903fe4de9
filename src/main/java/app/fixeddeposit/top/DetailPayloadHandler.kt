/*
 * Completes a reload: a Succeed result while in Reloadable.Reloading moves the state to
 * Reloadable.Stable.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class DetailPayloadHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.Reloading>
) : (FixedDepositTopState.Reloadable.Reloading,
	FixedDepositTopResult.Succeed) -> Transition<FixedDepositTopState> {

	override fun invoke(interceptor: FixedDepositTopState.Reloadable.Reloading,
	                    result: FixedDepositTopResult.Succeed): Transition<FixedDepositTopState> {
		// Unlike the failure path, the new Stable takes the result's fixedDepositInfo and replaces
		// the info that Reloading carried.
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.Reloadable.Stable(
				result.fixedDepositInfo
			)
		)
	}

}
