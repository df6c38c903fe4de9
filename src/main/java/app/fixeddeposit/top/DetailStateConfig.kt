/*
 * Registers the two outcomes of Reloadable.Reloading: Succeed goes to Stable with the result's
 * data through DetailPayloadHandler, and Fail goes to UpdateError with the held data through
 * DetailErrorHandler.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder

internal class DetailStateConfig : (
	GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.Reloading>
) -> Unit {

	companion object {
		val instance = DetailStateConfig()
	}

	override fun invoke(
		state: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.Reloading>
	) {
		state.on<FixedDepositTopResult.Succeed>(
			DetailPayloadHandler(
				state
			)
		)
		state.on<FixedDepositTopResult.Fail>(
			DetailErrorHandler(
				state
			)
		)
	}

}
