/*
 * ErrorTerms leaves only on Started, which returns it to SuccessTerms with the same needShowTerms
 * flag so the form can be submitted again.
 */
package app.savings.addaccount

import app.statemachine.StateMachine.GraphBuilder

internal object FormStateRegistration :
    (GraphBuilder<TermsLoadState, AccountState>.StateConfigBuilder<TermsLoadState.TermsState.ErrorTerms>) -> Unit {

    override fun invoke(p1: GraphBuilder<TermsLoadState, AccountState>.StateConfigBuilder<TermsLoadState.TermsState.ErrorTerms>) {

        with(p1) {
            on<AccountState.Started> {
                transitionTo(TermsLoadState.TermsState.SuccessTerms(needShowTerms))
            }
        }
    }
}
