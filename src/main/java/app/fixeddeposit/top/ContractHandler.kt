/*
 * Moves Reloadable.Stable to Reloadable.NeedReload on an Empty result and keeps the current
 * fixedDepositInfo. From NeedReload, a Pending.Idle result then starts Reloading through
 * AccountHandler.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class ContractHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.Stable>
) : (FixedDepositTopState.Reloadable.Stable, FixedDepositTopResult.Empty) -> Transition<FixedDepositTopState> {

	override fun invoke(interceptor: FixedDepositTopState.Reloadable.Stable,
	                    result: FixedDepositTopResult.Empty): Transition<FixedDepositTopState> {
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.Reloadable.NeedReload(
				interceptor.fixedDepositInfo
			)
		)
	}

}
