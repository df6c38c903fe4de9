/*
 * Turns a failed reload into Reloadable.UpdateError. On a Fail result while Reloading, it pairs
 * the result's throwable with the fixedDepositInfo that the Reloading state already held.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class DetailErrorHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.Reloading>
) : (FixedDepositTopState.Reloadable.Reloading,
	FixedDepositTopResult.Fail) -> Transition<FixedDepositTopState> {

	override fun invoke(interceptor: FixedDepositTopState.Reloadable.Reloading,
	                    result: FixedDepositTopResult.Fail): Transition<FixedDepositTopState> {
		// Because the old info is kept, UpdateError can later return to Stable through
		// SummaryHandler, or go back to Reloading through ReceiptHandler, with the same data.
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.Reloadable.UpdateError(
				result.throwable,
				interceptor.fixedDepositInfo
			)
		)
	}

}
