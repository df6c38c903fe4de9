/*
 * Defines the whole transition graph by assigning one binder to each state. AddressStore applies
 * this configuration to its GraphBuilder before calling build.
 */
package address.store

import address.store.CheckAvailabilityState.Available
import address.store.CheckAvailabilityState.CheckError
import address.store.CheckAvailabilityState.Checking
import address.store.CheckAvailabilityState.Idle
import address.store.CheckAvailabilityState.NotChecked
import address.store.CheckAvailabilityState.UpdError
import app.statemachine.StateMachine.GraphBuilder

internal object StoreConfigurer : (GraphBuilder<CheckAvailabilityState, UpdAddressAction>) -> Unit {
    override fun invoke(builder: GraphBuilder<CheckAvailabilityState, UpdAddressAction>) {
        // Six states receive handlers. Unavailable is reached from Checking and CheckDone from
        // Idle, but neither gets handlers here, so no action in this graph leaves them.
        builder.apply {
            state<Available>(BindResetHandler)
            state<Checking>(BindLoadHandlers)
            state<NotChecked>(BindProcessHandler)
            state<CheckError>(BindResultHandler)
            state<Idle>(BindFailureHandlers)
            state<UpdError>(BindCancelHandler)
        }
    }
}
