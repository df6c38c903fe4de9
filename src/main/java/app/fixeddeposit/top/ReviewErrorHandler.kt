/*
 * Handles a failed refresh: a Fail result while in Reloadable.RefreshLoading becomes
 * Reloadable.UpdateError, combining the result's throwable with the info that RefreshLoading held.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class ReviewErrorHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.RefreshLoading>
) : (FixedDepositTopState.Reloadable.RefreshLoading,
	FixedDepositTopResult.Fail) -> Transition<FixedDepositTopState> {

	override fun invoke(interceptor: FixedDepositTopState.Reloadable.RefreshLoading,
	                    result: FixedDepositTopResult.Fail): Transition<FixedDepositTopState> {
		// This builds the same state as DetailErrorHandler, so both failure paths end in
		// UpdateError with the old data.
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.Reloadable.UpdateError(
				result.throwable,
				interceptor.fixedDepositInfo
			)
		)
	}

}
