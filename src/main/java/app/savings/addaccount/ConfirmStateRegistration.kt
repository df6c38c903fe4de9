/*
 * Defines the exits from TermsLoadState.Error: Started returns to Unset, and Cancelled goes to
 * Reset. findSideEffect maps Cancelled to Dismiss, which reruns the terms lookup whose result
 * Reset waits for.
 */
package app.savings.addaccount

import app.statemachine.StateMachine.GraphBuilder

internal object ConfirmStateRegistration :
    (GraphBuilder<TermsLoadState, AccountState>.StateConfigBuilder<TermsLoadState.Error>) -> Unit {

    override fun invoke(p1: GraphBuilder<TermsLoadState, AccountState>.StateConfigBuilder<TermsLoadState.Error>) {
        with(p1) {
            on<AccountState.Started> {
                transitionTo(TermsLoadState.Unset)
            }
            on<AccountState.Cancelled> {
                transitionTo(TermsLoadState.Reset)
            }
        }
    }
}
