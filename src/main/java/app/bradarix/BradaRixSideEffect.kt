/*
 * Side effects the BradaRix state machine runs. One loads statuses from the repository and turns
 * the result into a success or failure event. The other reacts to settings events by building
 * child stores or dispatching card-status actions to them. The children live in sm.states, a map
 * keyed by status type. SucceedEvent replaces the whole map, and load, refresh and toggle events
 * act on whatever children it holds at that moment.
 */
package app.bradarix

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.bradarix.SettingsEvent.FailEvent
import app.bradarix.SettingsEvent.LoadEvent
import app.bradarix.SettingsEvent.RefreshEvent
import app.bradarix.SettingsEvent.ResetEvent
import app.bradarix.SettingsEvent.SucceedEvent
import app.bradarix.SettingsEvent.ThrowUnknownEvent
import app.bradarix.SettingsEvent.ToggleEvent
import app.bradarix.SettingsEvent.UpdateFailEvent
import app.bradarix.SettingsEvent.UpdateStatusEvent
import app.cardstatus.CardStatus
import app.cardstatus.CardStatusAction.Cancel
import app.cardstatus.CardStatusAction.Initialize
import app.cardstatus.CardStatusAction.Refresh
import app.cardstatus.CardStatusAction.Retry
import app.cardstatus.CardStatusAction.Submit
import app.cardstatus.SettingsStoreFactory
import app.statemachine.StateMachineHook
import kotlin.coroutines.cancellation.CancellationException

sealed class BradaRixSideEffect : StateMachineHook<BradaRixStateMachine> {

	object GetBradaRixStatus : BradaRixSideEffect() {

		override suspend fun process(sm: BradaRixStateMachine) {
			// Any failure from the repository call other than cancellation is caught and reported
			// as a FailEvent instead of escaping process.
			runCatching { sm.repository.loadBradaRixStatuses() }
				.fold(
					{ sm.dispatch(SucceedEvent(it)) },
					{
						// Cancellation is rethrown so coroutine cancellation still works;
						// otherwise a cancelled load would be reported as a FailEvent.
						if (it is CancellationException) throw it
						it.printStackTrace()
						// Errors that are already BaseThrowable pass through unchanged; any other
						// error is converted first.
						sm.dispatch(FailEvent((it as? BaseThrowable) ?: it.toBaseThrowable()))
					}
				)
		}
	}

	data class Notify(val action: SettingsEvent) : BradaRixSideEffect() {

		override suspend fun process(sm: BradaRixStateMachine) {
			when (action) {
				is LoadEvent -> sm.states.value.forEach { (_, state) ->
					state.dispatch(Submit)
				}

				is RefreshEvent -> sm.states.value.forEach { (_, child) ->
					child.dispatch(Refresh)
				}

				is SucceedEvent -> sm.states.emit(
					action.statusList.associate {
						// The map is keyed by type, so if two statuses share a type, associate
						// keeps the store for the later one.
						it.type to SettingsStoreFactory.create(sm.repository, it)
					}
				)

				is ToggleEvent -> sm.states.value[action.type].let(::requireNotNull).run {
					// requireNotNull throws if no child exists for the toggled type. If the child
					// already has the requested enabled value, the pending change is cancelled
					// instead of applied.
					if (state.isEnabled == action.isEnabled) {
						dispatch(Cancel)
					} else {
						// Any child still Loading makes this a Retry. For example, with A Loading
						// and B Success, a real toggle of B dispatches Retry to B.
						when (sm.states.value.values.any { it.state is CardStatus.Loading }) {
							true -> dispatch(Retry)
							else -> dispatch(Initialize)
						}
					}
				}

				is FailEvent,
				is ResetEvent,
				is ThrowUnknownEvent,
				is UpdateFailEvent,
				is UpdateStatusEvent -> Unit
			}
		}
	}
}
