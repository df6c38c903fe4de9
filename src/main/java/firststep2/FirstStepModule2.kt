package firststep2

import app.mvi.SideEffectBase
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateRecord
import org.kodein.di.DI
import org.kodein.di.bindMultiton
import org.kodein.di.bindSingleton

val firstStepModule = DI.Module("firstStepModule") {

    // Bound as a singleton, so every consumer of this list shares the same handler instances.
    bindSingleton<List<SideEffectBase<FlowState, FirstStepAction, out SideEffect>>> {
        FirstStepModule(this)
    }

    // One state machine per configuration
    bindMultiton<StateRecord<FlowState>, StateMachine<FlowState, FirstStepAction>> { config ->
        FirstStepStoreFactory(this, config)
    }
}
