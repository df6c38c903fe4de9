/*
 * Reset waits for the terms lookup: success moves to SuccessTerms with the flag, and failure moves
 * to Error with the throwable. For example, an empty savAccountList yields
 * SucceedGetIsNeedShowTerms(true) and so SuccessTerms(true).
 */
package app.savings.addaccount

import app.statemachine.StateMachine.GraphBuilder

internal object ShowTermsStateRegistration :
    (GraphBuilder<TermsLoadState, AccountState>.StateConfigBuilder<TermsLoadState.Reset>) -> Unit {

    override fun invoke(p1: GraphBuilder<TermsLoadState, AccountState>.StateConfigBuilder<TermsLoadState.Reset>) {

        with(p1) {

            on<AccountState.SucceedGetIsNeedShowTerms> { event ->
                transitionTo(TermsLoadState.TermsState.SuccessTerms(event.needShowTerms))
            }

            on<AccountState.FailGetIsNeedShowTerms> { event ->
                transitionTo(TermsLoadState.Error(event.throwable))
            }
        }
    }
}
