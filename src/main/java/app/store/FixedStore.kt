/*
 * Builds the fixed-deposit state machine around one DepositRepository and registers six state
 * configurations in its init block, which runs with the graph builder as receiver.
 */
package app.store

import app.repository2.DepositRepository
import app.statemachine.StateMachine

/**
 * 定期預金StateMachineのストア
 */
fun createFixedStore(
    fixedRepository: DepositRepository,
): WithdrawStateMachine {
    // Traced through the handlers: Loading fails to Error, Error retries to Loading or resets to
    // Idle, Waiting moves to DeleteLoading, which ends in DeleteComplete or DeleteError, and
    // DeleteError returns to Waiting.
    return WithdrawStateMachine(
        repository = fixedRepository,
        init = { val g = this
            g.state(
                matcher = StateMachine.Matcher.of(WithdrawState.Idle::class),
                config = WithdrawStateBuilder
            )
            g.state(
                matcher = StateMachine.Matcher.of(WithdrawState.Loading::class),
                config = LoadFailedHandler
            )
            g.state(
                matcher = StateMachine.Matcher.of(WithdrawState.DeleteState.Waiting::class),
                config = ItemAddedHandler
            )
            g.state(
                matcher = StateMachine.Matcher.of(WithdrawState.DeleteState.DeleteLoading::class),
                config = ItemSavedHandler
            )
            g.state(
                matcher = StateMachine.Matcher.of(WithdrawState.Error::class),
                config = ItemSelectedHandler
            )
            g.state(
                matcher = StateMachine.Matcher.of(WithdrawState.DeleteState.DeleteError::class),
                config = ItemUpdatedHandler
            )
        }
    )
}
