/*
 * Runs logout as a state machine. A Load attempt from Idle, or a Retry attempt from Error, moves
 * the state to LoggingOut and yields a LogOut side effect. That side effect's handler calls the
 * repository and dispatches Success or Failure back into the machine. Success leads to LoggedOut
 * and Failure leads to Error with the mapped throwable. The transition graph is built once in the
 * constructor from the builder block the caller passes in.
 */
package app.logout

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.repository2.AuthRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import jp.co.qualatro.rgra.mpp.domain.LogoutReason
import kotlin.coroutines.cancellation.CancellationException

class LogoutStateMachine(
    private val userRepository: AuthRepository,
    initialState: LogoutState,
    init: GraphBuilder<LogoutState, LogoutResult>.() -> Unit
) : StateMachine<LogoutState, LogoutResult>(
    graph = GraphBuilder<LogoutState, LogoutResult>(initialState).apply(init).build()
) {

    override suspend fun handleSideEffect(event: SideEffect) {
        when (event) {
            is LogoutEvent.LogOut -> logOut(event.reason)
        }
    }

    override fun LogoutResult.findSideEffect(prevState: LogoutState) = when (this) {
        is LogoutResult.LogoutAttempt -> LogoutEvent.LogOut(reason)
        else -> null
    }

    private suspend fun logOut(reason: LogoutReason) {
        runCatching { userRepository.logoutWithReason(reason) }
            .onSuccess {
                dispatch(LogoutResult.Success)
            }
            .onFailure {
                // Cancellation is rethrown so the coroutine still stops, instead of being turned
                // into a logout Failure.
                if (it is CancellationException) throw it
                it.printStackTrace()

                // Errors that are not already BaseThrowable are converted with toBaseThrowable
                // before being dispatched.
                val mapException = it as? BaseThrowable ?: it.toBaseThrowable()

                dispatch(LogoutResult.Failure(mapException))
            }
    }
}

fun createLogoutStateMachine(
    userRepository: AuthRepository,
    initialState: LogoutState = LogoutState.Idle
) = LogoutStateMachine(userRepository, initialState) {
    state<LogoutState.Idle> {
        on<LogoutResult.LogoutAttempt.Load> { transitionTo(LogoutState.LoggingOut) }
    }

    state<LogoutState.LoggingOut> {
        on<LogoutResult.Success> { transitionTo(LogoutState.LoggedOut) }
        on<LogoutResult.Failure> { transitionTo(LogoutState.Error(it.throwable)) }
    }

    state<LogoutState.Error> {
        on<LogoutResult.LogoutAttempt.Retry> { transitionTo(LogoutState.LoggingOut) }
    }
}
