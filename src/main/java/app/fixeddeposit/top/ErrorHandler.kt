/*
 * Handles a failed load from Ready: a Fail result moves the state to ErrorState, which carries
 * only the result's throwable.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class ErrorHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Ready>
) : (FixedDepositTopState.Ready,
	FixedDepositTopResult.Fail) -> Transition<FixedDepositTopState> {

	override fun invoke(interceptor: FixedDepositTopState.Ready,
	                    result: FixedDepositTopResult.Fail): Transition<FixedDepositTopState> {
		// Ready holds no fixedDepositInfo, so unlike UpdateError there is no data to keep
		// alongside the error.
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.ErrorState(
				result.throwable
			)
		)
	}

}
