package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder

internal class SummaryHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.UpdateError>
) : (FixedDepositTopState.Reloadable.UpdateError,
	FixedDepositTopResult.Loading) -> Any {

	/**
	 * On Loading from UpdateError, falls back to Stable with the info kept from before the failed
	 * update.
	 */
	override fun invoke(interceptor: FixedDepositTopState.Reloadable.UpdateError,
	                    result: FixedDepositTopResult.Loading): Any {
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.Reloadable.Stable(
				interceptor.fixedDepositInfo
			)
		)
	}

}
