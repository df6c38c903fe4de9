/*
 * Defines how a refresh that is in progress ends. On success the new info replaces the old info.
 * On failure the old info is kept beside the error, so the screen still has data to show.
 */
package app.deposit.store

import app.statemachine.StateMachine

internal object ErrorStateConfig :
	(StateMachine.GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.InfoState.RefreshLoadingState>) -> Unit {
	override fun invoke(scope: StateMachine.GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.InfoState.RefreshLoadingState>) {
		// The info is destructured from the Succeed action; only the visibility flag comes from
		// the current state.
		scope.on<DepositHeaderAction.Succeed> { (info) ->
			scope.transitionToState(this, HeaderState.InfoState.SuccessState(info, this.isBalanceVisible))
		}
		// The throwable comes from the Fail action, and the current info is carried into
		// RefreshErrorState so that the earlier data survives the failure.
		scope.on<DepositHeaderAction.Fail> { (throwable) ->
			scope.transitionToState(
				this, HeaderState.InfoState.RefreshErrorState(
					throwable, this.info, this.isBalanceVisible
				)
			)
		}
	}
}
