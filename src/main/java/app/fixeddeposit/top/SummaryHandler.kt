/*
 * On a Loading result while in Reloadable.UpdateError, returns to Reloadable.Stable using the
 * fixedDepositInfo that UpdateError kept and drops its throwable.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class SummaryHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.UpdateError>
) : (FixedDepositTopState.Reloadable.UpdateError,
	FixedDepositTopResult.Loading) -> Transition<FixedDepositTopState> {

	override fun invoke(interceptor: FixedDepositTopState.Reloadable.UpdateError,
	                    result: FixedDepositTopResult.Loading): Transition<FixedDepositTopState> {
		// ReceiptHandler leaves the same state on Pending.Finished instead, and goes to Reloading
		// rather than Stable.
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.Reloadable.Stable(
				interceptor.fixedDepositInfo
			)
		)
	}

}
