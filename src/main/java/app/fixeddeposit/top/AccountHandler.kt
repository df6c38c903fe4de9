package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder

internal class AccountHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.NeedReload>
) : (FixedDepositTopState.Reloadable.NeedReload,
	FixedDepositTopResult.Pending.Idle) -> Any {

	/**
	 * On Pending.Idle from NeedReload, moves to Reloading; the info from before the reload is
	 * carried over, not cleared.
	 */
	override fun invoke(interceptor: FixedDepositTopState.Reloadable.NeedReload,
	                    result: FixedDepositTopResult.Pending.Idle): Any {
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.Reloadable.Reloading(
				interceptor.fixedDepositInfo
			)
		)
	}

}
