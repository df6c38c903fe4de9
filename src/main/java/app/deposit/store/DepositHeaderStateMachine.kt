/*
 * Runs the deposit header's state machine, whose graph comes from the caller's init block and
 * starts at initialState. Initial, Reset, Retry and Clear actions yield the GetBalanceInfo side
 * effect, and Toggle yields ToggleBalanceVisibility. handleSideEffect then runs these by handing
 * the machine to the effect. initialize runs the base initialization alongside collection of the
 * auth repository's login state, dispatching each emitted Boolean as a visibility update. It then
 * sorts any failure into logging or reporting.
 */
package app.deposit.store

import analysis2.isCancellation
import app.api.errors.BaseThrowable
import app.coroutine.ext.supervisorAsyncCatching
import app.error.reportException
import logging.Logger
import app.repository2.AuthRepository
import app.repository2.NotificationRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

class DepositHeaderStateMachine(
    val repository: NotificationRepository,
    val settings: AuthRepository,
    initialState: HeaderState,
    init: GraphBuilder<HeaderState, DepositHeaderAction>.() -> Unit,
) : StateMachine<HeaderState, DepositHeaderAction>(
    graph = GraphBuilder<HeaderState, DepositHeaderAction>(initialState)
        .apply(init)
        .build(),
) {

    /**
     * Side effects of other types are ignored; a DepositHeaderSideEffect gets this machine, whose
     * repository and settings are public.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        if (sideEffect is DepositHeaderSideEffect) {
            sideEffect.process(this)
        }
    }

    /**
     * prevState is not consulted; any other action, such as UpdBalanceVisibility, returns null and
     * so only changes state.
     */
    override fun DepositHeaderAction.findSideEffect(
        prevState: HeaderState,
    ): SideEffect? {
        return when (this) {
            is DepositHeaderAction.Initial,
            is DepositHeaderAction.Reset,
            is DepositHeaderAction.Retry,
            is DepositHeaderAction.Clear,
            -> DepositHeaderSideEffect.GetBalanceInfo

            is DepositHeaderAction.Toggle -> DepositHeaderSideEffect.ToggleBalanceVisibility
            else -> null
        }
    }

    override suspend fun initialize() {
        supervisorAsyncCatching(
            {
                super.initialize()
            },
            {
                // collect suspends while the login flow stays active, so this block runs for the
                // machine's lifetime rather than finishing once.
                settings.observeLoginState().collect(BalanceVisibilityCollector(this@DepositHeaderStateMachine))
            },
        ) { result ->
            // Cancellation is only logged; other failures are printed and, unless they are BaseThrowable, reported
            val cancellation = result.exceptionOrNull()?.takeIf {
                // A BaseThrowable whose cause is a cancellation also counts, so wrapped
                // cancellations are logged instead of reported.
                isCancellation(it) || (it as? BaseThrowable)?.cause?.let(::isCancellation) == true
            }
            if (cancellation != null) {
                Logger.log("ResultKt : onCancel")
                cancellation.printStackTrace()
            } else {
                result.exceptionOrNull()?.let {
                    it.printStackTrace()
                    if (it !is BaseThrowable) {
                        reportException(it)
                    }
                }
            }
        }
    }
}
