/*
 * Moves Reloadable.UpdateError to Reloadable.Reloading on a Pending.Finished result. The throwable
 * is not passed on; only the fixedDepositInfo goes to Reloading, where DetailStateConfig then
 * handles Succeed or Fail.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class ReceiptHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.UpdateError>
) : (FixedDepositTopState.Reloadable.UpdateError,
	FixedDepositTopResult.Pending.Finished) -> Transition<FixedDepositTopState> {

	override fun invoke(interceptor: FixedDepositTopState.Reloadable.UpdateError,
	                    result: FixedDepositTopResult.Pending.Finished): Transition<FixedDepositTopState> {
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.Reloadable.Reloading(
				interceptor.fixedDepositInfo
			)
		)
	}

}
