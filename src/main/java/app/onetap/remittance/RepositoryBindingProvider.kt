/*
 * Supplies the side-effect creators each remittance machine receives, in this order: the
 * transition logger first, then the remittance side-effect factory built on the repository
 * resolved from DI.
 */
package app.onetap.remittance

import app.mvi.LoggerTransitionHandler
import app.mvi.SideEffectBase
import app.remittance.repository.RemittanceRepository
import app.statemachine.SideEffect
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal fun DirectDIAware.RepositoryBindingProvider(): List<SideEffectBase<OneTapRemittanceState, RemittanceAction, out SideEffect>> {
    return listOf(
        LoggerTransitionHandler<OneTapRemittanceState, RemittanceAction>(),
        OneTapRemittanceSideEffectFactory(instance<RemittanceRepository>())
    )
}
