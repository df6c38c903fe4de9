/*
 * Registers the two transitions out of Reloadable.Stable: Pending.Cancelled goes through
 * BranchPayloadHandler to RefreshLoading, and Empty goes through ContractHandler to NeedReload.
 * Both keep the current fixedDepositInfo.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder

internal class BranchStateConfig :
	(GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.Stable>
) -> Unit {

	companion object {
		val instance = BranchStateConfig()
	}

	override fun invoke(
		state: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.Stable>
	) {
		state.on<FixedDepositTopResult.Pending.Cancelled>(
			BranchPayloadHandler(
				state
			)
		)
		// Each handler gets the same Stable builder, which matches the state type its invoke
		// expects.
		state.on<FixedDepositTopResult.Empty>(
			ContractHandler(
				state
			)
		)
	}

}
