/*
 * Builds the placement state machine around a savings repository and registers one configuration
 * per state: Waiting reacts to ExecuteEvent, AddLoading to success or failure, and AddError to
 * EmptyEvent, which returns to Waiting.
 */
package app.savings.placement

import app.repository2.SavingsRepository
import app.statemachine.StateMachine

object DebitCardModule {

    fun createStore(
        savingsRepository: SavingsRepository,
    ): SavingsPlacementStateMachine {

        return SavingsPlacementStateMachine(savingsRepository) {

            state(StateMachine.Matcher.of(SavingsState.Idle::class), PlacementStateBuilder)

            state(StateMachine.Matcher.of(SavingsState.PendingState.Waiting::class), DebitReadyHandler::attach)

            state(StateMachine.Matcher.of(SavingsState.PendingState.AddLoading::class), ProcessingHandlers::attach)

            state(StateMachine.Matcher.of(SavingsState.PendingState.AddError::class), ErrorHandler::attach)
        }
    }
}
