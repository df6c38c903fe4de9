package app.savings.placement

import app.repository2.SavingsRepository

object DebitCardModule {

    fun createStore(
        savingsRepository: SavingsRepository,
    ): SavingsPlacementStateMachine {

        // Only these four states get handlers; AddComplete has no registration, so no event is
        // wired for it here.
        return SavingsPlacementStateMachine(savingsRepository) {

            state(matcher<SavingsState.Idle>(), PlacementStateBuilder)

            state(matcher<SavingsState.PendingState.Waiting>(), DebitReadyHandler::attach)

            state(matcher<SavingsState.PendingState.AddLoading>(), ProcessingHandlers::attach)

            state(matcher<SavingsState.PendingState.AddError>(), ErrorHandler::attach)
        }
    }
}
