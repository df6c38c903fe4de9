/*
 * Defines the actions accepted while the success state shows loaded info. Retry starts a refresh
 * and Clear starts a reload, and both carry the current info and visibility flag forward.
 * DoneReload stays within this branch by filtering the state by year-month.
 */
package app.deposit.store

import app.statemachine.StateMachine

internal object ItemStateConfig :
	(StateMachine.GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.InfoState.SuccessState>) -> Unit {
	override fun invoke(scope: StateMachine.GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.InfoState.SuccessState>) {
		// Retry goes to RefreshLoadingState, whose failure leads to RefreshErrorState, while Clear
		// below goes through ReloadingState and ReloadErrorState.
		scope.on<DepositHeaderAction.Retry> {
			scope.transitionToState(
				this, HeaderState.InfoState.RefreshLoadingState(
					this.info, this.isBalanceVisible
				)
			)
		}
		// The target state is whatever filterByYearMonth returns for the year-month destructured
		// from the action.
		scope.on<DepositHeaderAction.DoneReload> { (inquiryYearMonth) ->
			scope.transitionToState(this, this.filterByYearMonth(inquiryYearMonth))
		}
		scope.on<DepositHeaderAction.Clear> {
			scope.transitionToState(
				this, HeaderState.InfoState.ReloadingState(
					this.info, this.isBalanceVisible
				)
			)
		}
	}
}
