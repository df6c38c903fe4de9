/*
 * Builds the ordered list of side-effect creators for the first-step flow from the DI scope. A
 * logger transition handler comes first, then a FirstStepEffectFactory given five injected
 * services. The list has the same type that FirstStepStoreFactory looks up from its scope and
 * hands to the StateMachine.
 */
package firststep2

import app.mail.contract.MailAddressService
import firststep.FirstStepProcessor
import app.flags.FeatureFlagStore
import app.detail.loader.NoticeLoader
import app.mvi.LoggerTransitionHandler
import app.mvi.SideEffectBase
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import app.misc.sideeffect.EffectRunner
import app.statemachine.SideEffect

internal object FirstStepModule :
    (DirectDIAware) -> List<SideEffectBase<FlowState, FirstStepAction, out SideEffect>> {
    override fun invoke(scope: DirectDIAware): List<SideEffectBase<FlowState, FirstStepAction, out SideEffect>> {
        return listOf(
            LoggerTransitionHandler<FlowState, FirstStepAction>(),
            FirstStepEffectFactory(
                scope.instance<FirstStepProcessor>(),
                scope.instance<EffectRunner>(),
                scope.instance<FeatureFlagStore>(),
                scope.instance<NoticeLoader>(),
                scope.instance<MailAddressService>(),
            )
        )
    }
}
