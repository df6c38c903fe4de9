/*
 * Builds a store for the given repository and registers the Idle, Loading and Error builders.
 * Success gets no state config here.
 */
package pelrorix

import app.repository2.SavingsRepository
import app.statemachine.StateMachine.Matcher

fun createStore(savingsRepository: SavingsRepository) = UpdPelroRixStore(savingsRepository) {
    state(Matcher(UpdateConditionState.Idle::class, null), IdleStateBuilder)
    state(Matcher(UpdateConditionState.Loading::class, null), LoadingStateBuilder)
    state(Matcher(UpdateConditionState.Error::class, null), ErrorStateBuilder)
}
