/*
 * Configures the Idle state so that an Update event moves the machine to Updating, while the
 * machine derives the request's side effect from that same Update event.
 */
package app.mail.updatemailaddress

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

internal object InitialStateConfig :
  (GraphBuilder<UpdateMailAddressState, UpdateMailAddressEvent>.StateConfigBuilder<UpdateMailAddressState.Idle>) -> Unit {

  override fun invoke(
    scope: GraphBuilder<UpdateMailAddressState, UpdateMailAddressEvent>.StateConfigBuilder<UpdateMailAddressState.Idle>
  ) {
    scope.on(Matcher(UpdateMailAddressEvent.Update::class)) {
      scope.transitionToState(this, UpdateMailAddressState.Updating)
    }
  }
}
