/*
 * From Unset, Idle moves to Reset; findSideEffect maps the same Idle event to Dismiss, which
 * starts the terms lookup that Reset waits on.
 */
package app.savings.addaccount

import app.statemachine.StateMachine.GraphBuilder

internal object ReadyStateRegistration :
    (GraphBuilder<TermsLoadState, AccountState>.StateConfigBuilder<TermsLoadState.Unset>) -> Unit {

    override fun invoke(p1: GraphBuilder<TermsLoadState, AccountState>.StateConfigBuilder<TermsLoadState.Unset>) {
        with(p1) {
            on<AccountState.Idle> {
                transitionTo(TermsLoadState.Reset)
            }
        }
    }
}
