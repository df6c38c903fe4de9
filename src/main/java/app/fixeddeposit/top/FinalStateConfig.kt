/*
 * Registers the ways out of Reloadable.UpdateError: Pending.Finished goes through ReceiptHandler
 * into Reloading, and Loading goes back to Stable through SummaryHandler. Both keep the
 * fixedDepositInfo held by UpdateError.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder

internal class FinalStateConfig : (
	GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.UpdateError>
) -> Unit {

	companion object {
		val instance = FinalStateConfig()
	}

	override fun invoke(
		state: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.UpdateError>
	) {
		state.on<FixedDepositTopResult.Pending.Finished>(
			ReceiptHandler(
				state
			)
		)
		state.on<FixedDepositTopResult.Loading>(
			SummaryHandler(
				state
			)
		)
	}

}
