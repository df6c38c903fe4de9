/*
 * Configures the Error state so that a Dismiss event returns the machine to Idle; this config
 * gives no other event a handler while in Error.
 */
package app.mail.updatemailaddress

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

internal object ErrorStateConfig :
  (GraphBuilder<UpdateMailAddressState, UpdateMailAddressEvent>.StateConfigBuilder<UpdateMailAddressState.Error>) -> Unit {

  override fun invoke(
    scope: GraphBuilder<UpdateMailAddressState, UpdateMailAddressEvent>.StateConfigBuilder<UpdateMailAddressState.Error>
  ) {
    scope.on(Matcher(UpdateMailAddressEvent.Dismiss::class)) {
      scope.transitionToState(this, UpdateMailAddressState.Idle)
    }
  }

}
