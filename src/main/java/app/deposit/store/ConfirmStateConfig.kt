/*
 * Defines the transitions out of the reload-error state. Both transitions keep the previously
 * loaded info and the balance visibility flag. Reset starts another reload, and Dismiss goes back
 * to showing that info as a success.
 */
package app.deposit.store

import app.statemachine.StateMachine

internal object ConfirmStateConfig :
	(StateMachine.GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.InfoState.ReloadErrorState>) -> Unit {
	override fun invoke(scope: StateMachine.GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.InfoState.ReloadErrorState>) {
		// Inside each handler, this is the current ReloadErrorState, so its info and flag are
		// passed on unchanged.
		scope.on<DepositHeaderAction.Reset> {
			scope.transitionToState(
				this, HeaderState.InfoState.ReloadingState(
					this.info, this.isBalanceVisible
				)
			)
		}
		// The stored throwable is discarded here, because SuccessState is built from the old info
		// alone.
		scope.on<DepositHeaderAction.Dismiss> {
			scope.transitionToState(
				this, HeaderState.InfoState.SuccessState(
					this.info, this.isBalanceVisible
				)
			)
		}
	}
}
