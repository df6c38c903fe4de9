/*
 * From SuccessTerms, AddAccount moves to LoadingTerms and keeps the flag, while findSideEffect
 * turns the same event into the openSavings request whose outcome LoadingTerms handles; Stopped
 * returns to Unset.
 */
package app.savings.addaccount

import app.statemachine.StateMachine.GraphBuilder

internal object SubmitStateRegistration :
    (GraphBuilder<TermsLoadState, AccountState>.StateConfigBuilder<TermsLoadState.TermsState.SuccessTerms>) -> Unit {

    override fun invoke(p1: GraphBuilder<TermsLoadState, AccountState>.StateConfigBuilder<TermsLoadState.TermsState.SuccessTerms>) {
        with(p1) {

            on<AccountState.AddAccount> {
                transitionTo(TermsLoadState.TermsState.LoadingTerms(needShowTerms))
            }

            on<AccountState.Stopped> {
                transitionTo(TermsLoadState.Unset)
            }
        }
    }
}
