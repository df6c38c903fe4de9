/*
 * When an UpdateStatusEvent arrives in any WithStatuses state, this picks the next state from the
 * event's list. It builds UpdLoading if at least one status reports isLoading, and Success
 * otherwise.
 */
package app.bradarix

import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import jp.co.qualatro.rgra.mpp.domain.BradaRixStatus

internal class ResultHandler(private val builder: GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.WithStatuses>) : Function2<BradaRixState.WithStatuses, SettingsEvent.UpdateStatusEvent, StateMachine.Transition<BradaRixState>> {
    override fun invoke(withStatuses: BradaRixState.WithStatuses, updateStatusEvent: SettingsEvent.UpdateStatusEvent): StateMachine.Transition<BradaRixState> {
        // The new list comes only from the event; the statuses held by withStatuses are not merged
        // in. For example, an empty list contains no loading status, so it leads to Success.
        var list: List<BradaRixStatus> = updateStatusEvent.statusList
        // Any flagged status keeps the screen in the updating state
        return builder.transitionToState(
            withStatuses,
            if (list.any(BradaRixStatus::isLoading)) BradaRixState.WithStatuses.UpdLoading(list) else BradaRixState.WithStatuses.Success(list)
        )
    }
}
