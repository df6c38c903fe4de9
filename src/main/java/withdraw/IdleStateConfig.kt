/*
 * Configures the Idle state so that Init starts a pending withdrawal in Waiting, built from the
 * account number and deposit list that Init carries.
 */
package withdraw

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

object IdleStateConfig :
    (GraphBuilder<WithdrawState, WithdrawEvent>.StateConfigBuilder<WithdrawState.Idle>) -> Unit {
    override fun invoke(
        stateConfigBuilder: GraphBuilder<WithdrawState, WithdrawEvent>.StateConfigBuilder<WithdrawState.Idle>,
    ) {
        // Init from Idle moves to Waiting. The destructuring follows Init's declared order,
        // accountNo then depositNoList.
        stateConfigBuilder.on(
            Matcher.of(WithdrawEvent.Init::class)
        ) { (accountNo, depositNoList) ->
            with(stateConfigBuilder) {
                // this@on is the receiver of the on handler, the current Idle state, on which
                // transitionTo is called within the builder's scope.
                this@on.transitionTo(
                    WithdrawState.Pending.Waiting(accountNo, depositNoList)
                )
            }
        }
    }

}
