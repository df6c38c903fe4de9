package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder

internal class ErrorHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Ready>
) : (FixedDepositTopState.Ready,
	FixedDepositTopResult.Fail) -> Any {

	/**
	 * On Fail from Ready, moves to the non-reloadable ErrorState, keeping only the result's
	 * throwable.
	 */
	override fun invoke(interceptor: FixedDepositTopState.Ready,
	                    result: FixedDepositTopResult.Fail): Any {
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.ErrorState(
				result.throwable
			)
		)
	}

}
