/*
 * Defines how the first load finishes. A loading state holds only the visibility flag and no info,
 * so a failure leads to the plain error state and not to one of the info states.
 */
package app.deposit.store

import app.statemachine.StateMachine

internal object ProcessStateConfig :
	(StateMachine.GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.LoadingState>) -> Unit {
	override fun invoke(scope: StateMachine.GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.LoadingState>) {
		// Success enters the info branch, with the info taken from the action.
		scope.on<DepositHeaderAction.Succeed> { (info) ->
			scope.transitionToState(this, HeaderState.InfoState.SuccessState(info, this.isBalanceVisible))
		}
		// ErrorState keeps the flag, so a later Reset there can build a LoadingState with the same
		// visibility.
		scope.on<DepositHeaderAction.Fail> { (throwable) ->
			scope.transitionToState(this, HeaderState.ErrorState(throwable, this.isBalanceVisible))
		}
	}
}
