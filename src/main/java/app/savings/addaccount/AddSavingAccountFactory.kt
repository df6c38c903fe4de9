/*
 * Builds an AddSavingAccountStateMachine from the service-type and savings repositories, and
 * supplies the graph setup that the machine applies to its GraphBuilder before build(). That setup
 * registers one handler object per TermsLoadState subtype, and each handler declares which
 * AccountState events move that state and where they move it.
 */
package app.savings.addaccount

import app.repository2.SavingsRepository
import app.repository2.ServiceTypeRepository
import app.statemachine.StateMachine.GraphBuilder

object AddSavingAccountFactory {

    fun create(
        menuRepository: ServiceTypeRepository,
        savingsRepository: SavingsRepository
    ) : AddSavingAccountStateMachine {
        return AddSavingAccountStateMachine(
            menuRepository,
            savingsRepository,
            init = StateMachineConfigurer
        )
    }

    /**
     * Each line pairs a state with the object holding its transitions, so this pairing, not the
     * object's name, decides which transitions apply to which state.
     */
    private object StateMachineConfigurer : (GraphBuilder<TermsLoadState, AccountState>) -> Unit {

        override fun invoke(p1: GraphBuilder<TermsLoadState, AccountState>) {
            with(p1) {

                state<TermsLoadState.Unset>(ReadyStateRegistration)

                state<TermsLoadState.Reset>(ShowTermsStateRegistration)

                state<TermsLoadState.TermsState.SuccessTerms>(SubmitStateRegistration)

                state<TermsLoadState.TermsState.LoadingTerms>(ErrorStateRegistration)

                state<TermsLoadState.TermsState.ErrorTerms>(FormStateRegistration)

                state<TermsLoadState.Error>(ConfirmStateRegistration)
            }
        }
    }
}
