/*
 * Handles a Succeed result in the Ready state by moving to Reloadable.Stable. Ready carries no
 * data, so the fixedDepositInfo stored in Stable comes from the result.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class EntryPayloadHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Ready>
) : (FixedDepositTopState.Ready,
	FixedDepositTopResult.Succeed) -> Transition<FixedDepositTopState> {

	override fun invoke(interceptor: FixedDepositTopState.Ready,
	                    result: FixedDepositTopResult.Succeed): Transition<FixedDepositTopState> {
		// From this Stable state, BranchStateConfig's handlers apply: Pending.Cancelled leads to
		// RefreshLoading and Empty leads to NeedReload.
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.Reloadable.Stable(
				result.fixedDepositInfo
			)
		)
	}

}
