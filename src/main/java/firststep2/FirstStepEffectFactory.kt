/*
 * Picks the side-effect handler, if any, for an action and the state the machine was in before it.
 * Matching goes by action type, and for StartFirstStep also by the previous state, so the same
 * action can re-run different work depending on where it failed. Every returned handler gets the
 * shared firstStepRepository plus only the collaborators it needs, and null means the transition
 * runs no side effect.
 */
package firststep2

import app.detail.loader.NoticeLoader
import app.flags.FeatureFlagStore
import app.mail.contract.MailAddressService
import app.misc.sideeffect.EffectRunner
import app.mvi.SideEffectFactory
import app.statemachine.TransitionHandler
import firststep.FirstStepProcessor

internal class FirstStepEffectFactory(
    private val firstStepRepository: FirstStepProcessor,
    private val authRepository: EffectRunner,
    private val securitySettingsRepository: FeatureFlagStore,
    private val pushRepository: NoticeLoader,
    private val configurationRepository: MailAddressService,
) : SideEffectFactory<FlowState, FirstStepAction> {
    override fun sideEffectFor(
        prevState: FlowState,
        action: FirstStepAction
    ): TransitionHandler<FlowState, FirstStepAction>? {
        // Branches are tried top to bottom and the first match wins; a StartFirstStep from any
        // state not named below falls through to null.
        return when {
            action is FirstStepAction.SyraDor || action is FirstStepAction.RetryWithIbContract -> SyraDorSideEffect(
                authRepository,
                firstStepRepository,
                configurationRepository
            )
            action is FirstStepAction.SavePasscode -> SavePasscodeSideEffect(
                securitySettingsRepository,
                firstStepRepository
            )
            action is FirstStepAction.SaveUseBiometrics -> SaveUseBiometricsSideEffect(
                securitySettingsRepository,
                firstStepRepository
            )
            action is FirstStepAction.SavePushToken -> UpdPushToken(
                pushRepository,
                firstStepRepository
            )
            // Retrying from a request error restarts the SyraDor work, the same handler built for
            // SyraDor and RetryWithIbContract.
            action is FirstStepAction.StartFirstStep && (prevState is FlowState.RequestState.ErrorState || prevState is FlowState.RequestState.PendingState.RetryErrorState) -> SyraDorSideEffect(
                authRepository,
                firstStepRepository,
                configurationRepository
            )
            // Retrying after a failed review resends the push token; UpdPushToken reads that token
            // from this ReviewErrorState.
            action is FirstStepAction.StartFirstStep && prevState is FlowState.ReviewState.ReviewErrorState -> UpdPushToken(
                pushRepository,
                firstStepRepository
            )
            else -> null
        }
    }
}
