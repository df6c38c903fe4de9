/*
 * Handles a Pending.Idle result while the state is Reloadable.NeedReload by moving to
 * Reloadable.Reloading. Its builder is the NeedReload state config that AccountStateConfig
 * registers it on.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class AccountHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.NeedReload>
) : (FixedDepositTopState.Reloadable.NeedReload,
	FixedDepositTopResult.Pending.Idle) -> Transition<FixedDepositTopState> {

	override fun invoke(interceptor: FixedDepositTopState.Reloadable.NeedReload,
	                    result: FixedDepositTopResult.Pending.Idle): Transition<FixedDepositTopState> {
		// The fixedDepositInfo held by NeedReload is passed on unchanged, so Reloading keeps the
		// data it had before.
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.Reloadable.Reloading(
				interceptor.fixedDepositInfo
			)
		)
	}

}
