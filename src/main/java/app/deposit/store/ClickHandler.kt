/*
 * Handles a Reset action in the error state by moving to a new loading state that keeps only the
 * current balance visibility flag.
 */
package app.deposit.store

import app.statemachine.StateMachine

internal class ClickHandler(private val scope: StateMachine.GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.ErrorState>) :
	(HeaderState.ErrorState, DepositHeaderAction.Reset) -> StateMachine.Transition<HeaderState> {
	/**
	 * The Reset action carries nothing used here, and the error itself is dropped when the state
	 * is replaced.
	 */
	override fun invoke(
		it: HeaderState.ErrorState, ignored: DepositHeaderAction.Reset
	) = scope.transitionToState(
		it, HeaderState.LoadingState(it.isBalanceVisible)
	)
}
