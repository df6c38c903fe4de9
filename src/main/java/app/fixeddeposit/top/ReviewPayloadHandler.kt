/*
 * Completes a refresh: a Succeed result in Reloadable.RefreshLoading returns to Reloadable.Stable
 * with the result's fixedDepositInfo and discards the info that RefreshLoading carried.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class ReviewPayloadHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.RefreshLoading>
) : (FixedDepositTopState.Reloadable.RefreshLoading,
	FixedDepositTopResult.Succeed) -> Transition<FixedDepositTopState> {

	override fun invoke(interceptor: FixedDepositTopState.Reloadable.RefreshLoading,
	                    result: FixedDepositTopResult.Succeed): Transition<FixedDepositTopState> {
		// Once back in Stable, BranchStateConfig's handlers apply again.
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.Reloadable.Stable(
				result.fixedDepositInfo
			)
		)
	}

}
