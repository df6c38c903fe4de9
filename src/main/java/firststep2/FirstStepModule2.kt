package firststep2

import app.mvi.SideEffectBase
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachineConfig
import org.kodein.di.DI
import org.kodein.di.bindMultiton
import org.kodein.di.bindSingleton
import org.kodein.di.instance

val FirstStepModule = DI.Module("firstStepModule") {

    // Bound as a singleton, so every consumer of this list shares the same three handler
    // instances.
    bindSingleton<List<SideEffectBase<FlowState, FirstStepAction, out SideEffect>>> {
        listOf(
                SideEffectBase(SyraDorSideEffect(instance(), instance(), instance())),
                SideEffectBase(SavePasscodeSideEffect(instance(), instance())),
                SideEffectBase(SaveUseBiometricsSideEffect(instance(), instance()))
        )
    }

    // One state machine per configuration
    bindMultiton<StateMachineConfig<FlowState, FirstStepAction>, StateMachine<FlowState, FirstStepAction>> { config ->
        StateMachine(config, instance())
    }
}
