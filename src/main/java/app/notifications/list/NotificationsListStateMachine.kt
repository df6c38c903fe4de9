/*
 * Runs the notifications list state machine. The graph built from the caller's init block decides
 * the transitions, while this class maps each LoadRequest event to LoadEffect and performs the
 * fetch for it. handleSideEffect calls the repository and dispatches the outcome back as Succeed
 * or Fail, which the factory's graph accepts only in Loading.
 */
package app.notifications.list

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.repository2.ContractRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import kotlin.coroutines.cancellation.CancellationException

class NotificationsListStateMachine(
    private val notificationsRepository: ContractRepository,
    initialState: NotificationsListState = NotificationsListState.Initial,
    init: GraphBuilder<NotificationsListState, NotificationsListEvent>.() -> Unit
) : StateMachine<NotificationsListState, NotificationsListEvent>(graph = GraphBuilder<NotificationsListState, NotificationsListEvent>(initialState).apply(
    init
).build()
) {
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is LoadEffect -> {
                runCatching {
                    // The returned list is dispatched unchanged as the loaded notifications.
                    notificationsRepository.getOccupationList()
                }.onSuccess { notificationsList ->
                    dispatch(NotificationsListEvent.Succeed(notificationsList))
                }.onFailure { throwable ->
                    if (throwable is CancellationException) throw throwable
                    // Cancellation is rethrown before this line, so a cancelled coroutine is not
                    // reported as a load failure. Every other error is logged here and converted
                    // for the Fail event.
                    throwable.printStackTrace()
                    // Reuse the error as-is when it is already a BaseThrowable
                    val baseThrowable = throwable as? BaseThrowable ?: throwable.toBaseThrowable()
                    dispatch(NotificationsListEvent.Fail(baseThrowable))
                }
            }
        }
    }

    override fun NotificationsListEvent.findSideEffect(
        prevState: NotificationsListState
    ): SideEffect? {
        // StartLoad and RetryLoad both produce the same effect. prevState is not consulted here,
        // so whether the event is accepted depends on the graph.
        return when (this) {
            is NotificationsListEvent.LoadRequest -> LoadEffect
            else -> null
        }
    }
}
