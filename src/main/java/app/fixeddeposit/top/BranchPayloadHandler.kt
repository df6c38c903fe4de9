/*
 * Moves Reloadable.Stable to Reloadable.RefreshLoading when a Pending.Cancelled result arrives.
 * BranchStateConfig registers it with the Stable state's builder.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class BranchPayloadHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.Stable>
) : (FixedDepositTopState.Reloadable.Stable,
	FixedDepositTopResult.Pending.Cancelled) -> Transition<FixedDepositTopState> {

	override fun invoke(interceptor: FixedDepositTopState.Reloadable.Stable,
	                    result: FixedDepositTopResult.Pending.Cancelled): Transition<FixedDepositTopState> {
		// RefreshLoading reuses the Stable state's fixedDepositInfo; nothing is read from the
		// result.
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.Reloadable.RefreshLoading(
				interceptor.fixedDepositInfo
			)
		)
	}

}
