/*
 * Reacts to each state of the settings store: an idle state is answered by dispatching ResetEvent,
 * an error-carrying state passes its non-null error to the view model, and every other state is
 * ignored.
 */
package jp.co.qualatro.rgra.feature.settings.cardusagesettings

import androidx.lifecycle.viewModelScope
import app.bradarix.BradaRixState
import app.bradarix.SettingsEvent
import app.statemachine.ErrorSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class StateMachineCollector(
    private val viewModel: CardUsageSettingsViewModel
) : FlowCollector<BradaRixState> {
    override suspend fun emit(value: BradaRixState) {
        when (value) {
            is BradaRixState.Idle -> {
                // Launched in viewModelScope rather than dispatched inline, so emit returns
                // without waiting on the store.
                viewModel.viewModelScope.launch {
                    viewModel.store.dispatch(SettingsEvent.ResetEvent)
                }
            }

            is ErrorSource -> {
                value.error?.let(viewModel::handleError)
            }

            else -> {}
        }
    }
}
