/*
 * Defines how a reload finishes. Success replaces the info with the info from the action. Failure
 * keeps the old info together with the throwable in ReloadErrorState, where Reset or Dismiss then
 * applies.
 */
package app.deposit.store

import app.statemachine.StateMachine

internal object RetryStateConfig :
	(StateMachine.GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.InfoState.ReloadingState>) -> Unit {
	override fun invoke(scope: StateMachine.GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.InfoState.ReloadingState>) {
		// isBalanceVisible comes from the current ReloadingState, so the visibility survives the
		// reload.
		scope.on<DepositHeaderAction.Succeed> { (info) ->
			scope.transitionToState(
				this, HeaderState.InfoState.SuccessState(info, this.isBalanceVisible)
			)
		}
		// The old info is kept here, so that dismissing the error can return to SuccessState with
		// it.
		scope.on<DepositHeaderAction.Fail> { (throwable) ->
			scope.transitionToState(
				this, HeaderState.InfoState.ReloadErrorState(
					throwable, this.info, this.isBalanceVisible
				)
			)
		}
	}
}
