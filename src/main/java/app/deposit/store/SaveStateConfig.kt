/*
 * Defines the transitions out of the refresh-error state. Reset tries the refresh again with the
 * same info and flag. Dismiss drops the error and goes back to success with the info that was
 * already loaded.
 */
package app.deposit.store

import app.statemachine.StateMachine

internal object SaveStateConfig :
	(StateMachine.GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.InfoState.RefreshErrorState>) -> Unit {
	override fun invoke(scope: StateMachine.GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.InfoState.RefreshErrorState>) {
		// Reset loops back to RefreshLoadingState, so repeated failures can cycle between these
		// two states.
		scope.on<DepositHeaderAction.Reset> {
			scope.transitionToState(
				this, HeaderState.InfoState.RefreshLoadingState(this.info, this.isBalanceVisible)
			)
		}
		// The throwable held by this state is not carried into SuccessState.
		scope.on<DepositHeaderAction.Dismiss> {
			scope.transitionToState(
				this, HeaderState.InfoState.SuccessState(this.info, this.isBalanceVisible)
			)
		}
	}
}
