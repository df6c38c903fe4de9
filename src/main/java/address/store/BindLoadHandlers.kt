/*
 * Gives Checking three exits. Cancelled goes to NotChecked, DisableServiceError goes to
 * Unavailable, and CheckFailure goes to CheckError. The last two carry the action's throwable.
 */
package address.store

import address.store.CheckAvailabilityState.Checking
import app.statemachine.StateMachine.GraphBuilder

internal object BindLoadHandlers : ((GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<Checking>) -> Unit) {
    override fun invoke(stateBuilder: GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<Checking>) {
        // with makes stateBuilder the receiver, so each this passed to a handler is that same
        // builder.
        with(stateBuilder) {
            on<UpdAddressAction.Cancelled>(SubmitHandler(this))
            on<UpdAddressAction.DisableServiceError>(AddressLoadedHandler(this))
            on<UpdAddressAction.CheckFailure>(LoadFailedHandler(this))
        }
    }
}
