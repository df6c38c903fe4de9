/*
 * Creates one remittance state machine per StateRecord key, running in the record's flow context
 * with side-effect creators resolved from DI, and restoring the saved state or starting at Initial
 * when the record holds none.
 */
package app.onetap.remittance

import app.mvi.SideEffectBase
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateRecord
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal fun DirectDIAware.RemittanceMultitonFactory(
    key: StateRecord<OneTapRemittanceState>
): StateMachine<OneTapRemittanceState, RemittanceAction> {
    return StateMachine(
        name = "OneTapRemittance",
        context = key.flow,
        sideEffectCreators = instance<List<SideEffectBase<OneTapRemittanceState, RemittanceAction, out SideEffect>>>(),
        initialState = key.state ?: OneTapRemittanceState.Initial,
        graph = { RemittanceModuleDefinition() }
    )
}
