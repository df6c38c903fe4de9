/*
 * Chooses which asynchronous work to run for each action, using only the action's type and
 * ignoring prevState. A TrxInfoRequest starts a GetTrxInfoSideEffect. Start and Dismiss both start
 * ExecuteRemittance.
 */
package app.onetap.remittance

import app.mvi.SideEffectFactory
import app.remittance.repository.RemittanceRepository
import app.statemachine.TransitionHandler

class OneTapRemittanceSideEffectFactory constructor(
    private val remittanceRepository: RemittanceRepository,
) : SideEffectFactory<OneTapRemittanceState, RemittanceAction> {

    override fun sideEffectFor(
        prevState: OneTapRemittanceState,
        action: RemittanceAction,
    ): TransitionHandler<OneTapRemittanceState, RemittanceAction>? {
        // A new handler with the shared repository is made on each call. Every other action
        // returns null.
        return when (action) {
            is RemittanceAction.TrxInfoRequest -> GetTrxInfoSideEffect(remittanceRepository)
            is RemittanceAction.Start,
            is RemittanceAction.Dismiss,
            -> ExecuteRemittance(remittanceRepository)
            else -> null
        }
    }
}
