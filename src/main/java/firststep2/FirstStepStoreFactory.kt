/*
 * Creates the first-step StateMachine for a given StateRecord, taking the processor and the
 * side-effect list from the DI scope. A state saved in the record takes precedence. Otherwise the
 * start state comes from the processor's recorded process step. The graph is always
 * FirstStepStateConfigurer.
 */
package firststep2

import firststep.FirstStepProcessor
import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess
import app.mvi.SideEffectBase
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateRecord

internal object FirstStepStoreFactory :
    (
        DirectDIAware,
        StateRecord<FlowState>
    ) -> StateMachine<FlowState, FirstStepAction> {

    override fun invoke(
        scope: DirectDIAware,
        key: StateRecord<FlowState>
    ): StateMachine<FlowState, FirstStepAction> {
        val repository = scope.instance<FirstStepProcessor>()
        // Resolves the same list type that FirstStepModule builds.
        val sideEffectCreators = scope.instance<List<SideEffectBase<FlowState, FirstStepAction, out SideEffect>>>()
        val context = key.flow
        // Without a stored state, resume from the step recorded in the repository
        val initialState = key.state ?: when (repository.process) {
            // A null process is treated like Auth. For example, a record with no state and process
            // Security starts the machine in CompletedState.
            FirstStepProcess.Auth, null -> FlowState.RequestState.IdleState
            FirstStepProcess.Security -> FlowState.TerminalState.CompletedState
            FirstStepProcess.Biometrics -> FlowState.AttemptState.DeniedState
            FirstStepProcess.Push -> FlowState.ReviewState.ApprovedState
            FirstStepProcess.Complete -> FlowState.InitialState
        }
        return StateMachine(
            "FirstStep",
            context = context,
            sideEffectCreators,
            initialState = initialState,
            graph = FirstStepStateConfigurer
        )
    }
}
