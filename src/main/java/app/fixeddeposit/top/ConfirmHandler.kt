package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder

internal class ConfirmHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.ErrorState>
) : (FixedDepositTopState.ErrorState,
	FixedDepositTopResult.Pending.Finished) -> Any {

	/**
	 * On Pending.Finished from ErrorState, returns to Ready; the throwable is discarded and
	 * nothing carries over.
	 */
	override fun invoke(interceptor: FixedDepositTopState.ErrorState,
	                    result: FixedDepositTopResult.Pending.Finished): Any {
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.Ready
		)
	}

}
