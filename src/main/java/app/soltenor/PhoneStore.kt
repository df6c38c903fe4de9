/*
 * Moves PhoneState along in response to SolteNorState events, picks a side effect for each event
 * and runs it against this store, which also holds the data source.
 */
package app.soltenor

import app.data.source.DataSource
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import phone.UpdatePhoneNumberRequest

internal class PhoneStore(
    val repository: DataSource,
    initialState: PhoneState,
    init: StateMachine.GraphBuilder<PhoneState, SolteNorState>.() -> Unit
) : StateMachine<PhoneState, SolteNorState>(
    graph = StateMachine.GraphBuilder<PhoneState, SolteNorState>(initialState).apply(init).build()
) {

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        // Effects of any other type are ignored, and SolteNorSideEffect ones receive the store
        // itself.
        if (sideEffect is SolteNorSideEffect) {
            sideEffect.process(this)
        }
    }

    /**
     * Idle and Loading events start an availability check, SubmitUpdate builds an update request
     * from its phone numbers and password, and other events run nothing.
     */
    override fun SolteNorState.findSideEffect(
        prevState: PhoneState
    ): SideEffect? = when (this) {
        is SolteNorState.Idle,
        is SolteNorState.Loading -> SolteNorSideEffect.CheckAvailabilityEffect
        is SolteNorState.SubmitUpdate -> SolteNorSideEffect.UpdatePhoneNumberEffect(
            UpdatePhoneNumberRequest(
                request.mobilePhoneNoInfo,
                request.homePhoneNoInfo,
                request.businessPhoneNoInfo,
                password
            )
        )
        else -> null
    }
}
