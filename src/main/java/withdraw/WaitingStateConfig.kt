/*
 * Configures the Waiting state so that a Confirm event moves the machine to DeleteLoading,
 * carrying over the same account number and deposit list. Being a function object, it can be
 * passed wherever such a state configuration block is expected.
 */
package withdraw

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

object WaitingStateConfig :
    (GraphBuilder<WithdrawState, WithdrawEvent>.StateConfigBuilder<WithdrawState.Pending.Waiting>) -> Unit {
    override fun invoke(
        stateConfigBuilder: GraphBuilder<WithdrawState, WithdrawEvent>.StateConfigBuilder<WithdrawState.Pending.Waiting>,
    ) {
        stateConfigBuilder.on(
            matcher = Matcher.of(WithdrawEvent.Outcome.Confirm::class)
        ) {
            // with brings the builder into scope so that transitionTo can be called on this@on,
            // the Waiting state whose fields are copied.
            with(stateConfigBuilder) {
                this@on.transitionTo(
                    WithdrawState.Pending.DeleteLoading(
                        this@on.accountNo,
                        this@on.depositNoList
                    )
                )
            }
        }
    }


}
