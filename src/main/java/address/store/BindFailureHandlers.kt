/*
 * Gives Idle two exits. Ready leads to CheckDone through StartHandler, and UpdateFailure leads to
 * UpdError through FailureHandler, which carries the failure's throwable.
 */
package address.store

import address.store.CheckAvailabilityState.Idle
import app.statemachine.StateMachine.GraphBuilder

internal object BindFailureHandlers : ((GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<Idle>) -> Unit) {
    override fun invoke(stateBuilder: GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<Idle>) {
        with(stateBuilder) {
            on<UpdAddressAction.Ready>(StartHandler(this))
            on<UpdAddressAction.UpdateFailure>(FailureHandler(this))
        }
    }
}
