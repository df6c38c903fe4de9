/*
 * Moves ErrorState back to Ready when a Pending.Finished result arrives. The next Succeed or Fail
 * is then handled by the Ready handlers that SessionStateConfig registers.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class ConfirmHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.ErrorState>
) : (FixedDepositTopState.ErrorState,
	FixedDepositTopResult.Pending.Finished) -> Transition<FixedDepositTopState> {

	override fun invoke(interceptor: FixedDepositTopState.ErrorState,
	                    result: FixedDepositTopResult.Pending.Finished): Transition<FixedDepositTopState> {
		// Ready is referenced as an object, so the throwable held by ErrorState is discarded here.
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.Ready
		)
	}

}
