/*
 * Handles the outcome of openSavings while in LoadingTerms: Succeed moves to Success carrying the
 * result. Fail moves to ErrorTerms with the error and the current state's needShowTerms, so the
 * flag survives a failed submission.
 */
package app.savings.addaccount

import app.statemachine.StateMachine.GraphBuilder

internal object ErrorStateRegistration :
    (GraphBuilder<TermsLoadState, AccountState>.StateConfigBuilder<TermsLoadState.TermsState.LoadingTerms>) -> Unit {

    override fun invoke(p1: GraphBuilder<TermsLoadState, AccountState>.StateConfigBuilder<TermsLoadState.TermsState.LoadingTerms>) {
        with(p1) {

            on<AccountState.Succeed> {
                transitionTo(TermsLoadState.Success(it.result))
            }

            on<AccountState.Fail> {
                transitionTo(TermsLoadState.TermsState.ErrorTerms(it.throwable, needShowTerms))
            }
        }
    }
}
