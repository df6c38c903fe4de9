/*
 * Handles each finished add-deposit or open-account request. It records an analytics event and
 * starts completion on the view model when the request executed. It then emits the screen type
 * paired with the executed flag, wrapped in an Event.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import app.analytics2.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.dialog.Event
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import account.opening.FlowState

internal class DepositTypeCollector(
    private val collector: FlowCollector<Event<Pair<FixedDepositAddType, Boolean>>>,
    private val model: FixedDepositAddViewModel
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The upstream must emit only FlowState.ExecutionState, because other values throw before
        // tracking.
        val flag = value as FlowState.ExecutionState

        model.eventTracker

            .track(
                event = AnalyticsEvent.CompleteAddTimeDepositEvent
            )

        // complete() runs in a new coroutine on the view model's scope, so emit does not wait for
        // it. Only executed states start it.
        if (flag.isExecuted) model
            .viewModelScope
            .launch(
                block = { model.complete() }
            )

        // The kind of completed request decides the screen type
        val type = when (flag) {
            is FlowState.ExecutionState.AddDeposit -> FixedDepositAddType.ADD_DEPOSIT
            is FlowState.ExecutionState.OpenAccount -> FixedDepositAddType.OPEN_ACCOUNT
        }

        // An unexecuted OpenAccount state, for example, emits Event(OPEN_ACCOUNT to false).
        collector

            .emit(

                value = Event(
                    content = type to flag.isExecuted
                )
            )
    }
}
