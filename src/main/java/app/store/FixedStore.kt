package app.store

import app.repository2.DepositRepository
import app.statemachine.StateMachine

/**
 * 定期預金StateMachineのストア
 */
fun createFixedStore(
    fixedRepository: DepositRepository,
): WithdrawStateMachine {
    // Each WithdrawState subclass is paired with one config builder. Loading, Error, Waiting,
    // DeleteLoading and DeleteError form the load and delete flows. A state not listed here gets
    // no handlers from this graph.
    return WithdrawStateMachine(
        fixedRepository = fixedRepository,
        graph = { g ->
            g.state(
                matcher = StateMachine.Matcher.of(WithdrawState.Idle::class),
                configBuilder = WithdrawStateBuilder
            )
            g.state(
                matcher = StateMachine.Matcher.of(WithdrawState.Loading::class),
                configBuilder = LoadFailedHandler
            )
            g.state(
                matcher = StateMachine.Matcher.of(WithdrawState.DeleteState.Waiting::class),
                configBuilder = ItemAddedHandler
            )
            g.state(
                matcher = StateMachine.Matcher.of(WithdrawState.DeleteState.DeleteLoading::class),
                configBuilder = ItemSavedHandler
            )
            g.state(
                matcher = StateMachine.Matcher.of(WithdrawState.Error::class),
                configBuilder = ItemSelectedHandler
            )
            g.state(
                matcher = StateMachine.Matcher.of(WithdrawState.DeleteState.DeleteError::class),
                configBuilder = ItemUpdatedHandler
            )
        }
    )
}
