/*
 * Runs the address-update state machine. Its graph is built once, at construction, by applying the
 * init lambda to a GraphBuilder that starts from initialState. Each action may also map to a side
 * effect. An UpdAddressSideEffect runs by receiving this store, which gives it access to
 * repository.
 */
package address.store

import app.address.UpdAddressReq
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import data.source.PushDataSource

/**
 * Store implementation
 */
class AddressStore(
    val repository: PushDataSource,
    initialState: CheckAvailabilityState,
    init: GraphBuilder<CheckAvailabilityState, UpdAddressAction>.() -> Unit,
) : StateMachine<CheckAvailabilityState, UpdAddressAction>(
    graph = GraphBuilder<CheckAvailabilityState, UpdAddressAction>(initialState)
        .apply(init)
        .build(),
) {

    /**
     * Any SideEffect that is not an UpdAddressSideEffect falls through the when and does nothing.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is UpdAddressSideEffect -> sideEffect.process(this)
        }
    }

    /**
     * Maps the incoming action to the side effect to run, if any
     */
    override fun UpdAddressAction.findSideEffect(prevState: CheckAvailabilityState): SideEffect? {
        // The choice depends only on the action's type, not on prevState. StoreConfigurer uses
        // Idle and Loading to enter Checking, and here both start CheckAvailability.
        // UpdAddressInput packs newAddress, selectedAddress and password into an UpdAddressReq.
        // Every other action yields null.
        return when (this) {
            is UpdAddressAction.Idle,
            is UpdAddressAction.Loading,
            -> UpdAddressSideEffect.CheckAvailability

            is UpdAddressAction.UpdAddressInput ->
                UpdAddressSideEffect.UpdAddress(UpdAddressReq(
                    newAddress,
                    selectedAddress,
                    password
                ))

            else -> null
        }
    }
}
