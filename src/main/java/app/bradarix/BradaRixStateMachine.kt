/*
 * Runs a settings state machine whose graph is built from the caller's builder block, and keeps a
 * map of child card status machines keyed by card type. Events are mapped to side effects, which
 * then process themselves against this machine. Initialization runs base startup and child
 * collection side by side. Card status changes are compared, cascaded to sibling cards, and
 * reported back as update events.
 */
package app.bradarix

import analysis2.isCancellation
import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.cardstatus.CardStatus
import app.cardstatus.CardStatusAction
import app.cardstatus.CardStatusViewModel
import app.coroutine.ext.supervisorAsyncCatching
import app.repository2.LoanRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import jp.co.qualatro.rgra.mpp.domain.BradaRixStatus
import jp.co.qualatro.rgra.mpp.domain.CardType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import ui.util.LogFormatter

class BradaRixStateMachine(
    val repository: LoanRepository,
    initialState: BradaRixState,
    init: StateMachine.GraphBuilder<BradaRixState, SettingsEvent>.() -> Unit
) : StateMachine<BradaRixState, SettingsEvent>(
    graph = StateMachine.GraphBuilder<BradaRixState, SettingsEvent>(
        initialState
    ).apply(init).build()
) {
    /**
     * Each lookup in this map goes through ?., so a card type with no entry is skipped without
     * error.
     */
    val states = MutableStateFlow(
        value = emptyMap<CardType, CardStatusViewModel>()
    )

    /**
     * A RefreshEvent is only accepted from Error or UpdError; from any other previous state
     * error() throws IllegalStateException. Unlisted events produce no side effect.
     */
    override fun SettingsEvent.findSideEffect(
        prevState: BradaRixState
    ): BradaRixSideEffect? = when (this) {
        is SettingsEvent.ResetEvent -> BradaRixSideEffect.GetBradaRixStatus
        is SettingsEvent.RefreshEvent -> when (prevState) {
            is BradaRixState.Error -> BradaRixSideEffect.GetBradaRixStatus
            is BradaRixState.WithStatuses.UpdError -> BradaRixSideEffect.Notify(this)
            else -> error(message = "Invalid State.")
        }
        is SettingsEvent.LoadEvent,
        is SettingsEvent.ToggleEvent,
        is SettingsEvent.SucceedEvent -> BradaRixSideEffect.Notify(this)
        else -> null
    }

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        (sideEffect as? BradaRixSideEffect)?.process(this)
    }

    override suspend fun initialize() {
        supervisorAsyncCatching(
            { super.initialize() },
            { collectStates() }
        ) { result ->
            // Cancellations are only logged, not reported as failures.
            result.exceptionOrNull()?.takeIf { throwable ->
                isCancellation(throwable) ||
                    (throwable as? BaseThrowable)?.cause?.let(::isCancellation) == true
            }?.let { throwable ->
                Logger.d(LogFormatter.format("ResultKt", " : ", "onCancel"))
                // Returning here skips onFailure, so a cancellation never becomes a
                // ThrowUnknownEvent.
                throwable.printStackTrace()
                return@supervisorAsyncCatching
            }
            result.onFailure { throwable ->
                throwable.printStackTrace()
                // Any failure that is not already a BaseThrowable is converted, so the event
                // always carries one.
                dispatch(
                    SettingsEvent.ThrowUnknownEvent(
                        throwable as? BaseThrowable ?: throwable.toBaseThrowable()
                    )
                )
            }
        }
    }

    private suspend fun collectStates() {
        // Each emitted map of child machines replaces the previous one; the children's states are
        // compared with their previous values.
        collectChildrenDict()
    }

    suspend fun update(
        currentStates: List<CardStatus>,
        newStates: List<CardStatus>
    ) {
        // single() throws unless currentStates holds exactly one status for each card type. Only
        // statuses that differ by equality are processed, and each receives the whole new list.
        newStates.filter { state ->
            currentStates.single { it.cardType == state.cardType } != state
        }.forEach { updateInternal(status = it, statuses = newStates) }
    }

    private suspend fun updateInternal(
        status: CardStatus,
        statuses: List<CardStatus>
    ) {
        if (status is CardStatus.Stable) {
            // Submit cancels every queued card. Succeed toggles or dismisses the succeeded types,
            // then initializes one queued card.
            when (status.action) {
                is CardStatusAction.Submit -> {
                    statuses.filterIsInstance<CardStatus.Queued>().forEach {
                        states.value[it.cardType]?.dispatch(
                            action = CardStatusAction.Cancel
                        )
                    }
                }
                is CardStatusAction.Succeed -> {
                    val succeededTypes = status.cardType.flatten()
                    succeededTypes.forEach {
                        states.value[it]?.dispatch(
                            action = if (status.isEnabled) {
                                CardStatusAction.Toggle
                            } else CardStatusAction.Dismiss
                        )
                    }
                    // A disabled success also excludes queued cards of the succeeded types.
                    // Example: queued A at index 2 and B at index 1, with B succeeded and
                    // disabled, so A is initialized.
                    statuses.filterIsInstance<CardStatus.Queued>().filter {
                        status.isEnabled || succeededTypes.none { type -> it.cardType == type }
                    }.minByOrNull {
                        it.queuedIndex
                    }?.let { states.value[it.cardType] }?.dispatch(
                        action = CardStatusAction.Initialize
                    )
                }
                else -> Unit
            }
        }
        // This runs for each changed status, after any cascade. An Error reports its throwable;
        // any other status sends the full new list.
        dispatch(
            when (status) {
                is CardStatus.Error -> SettingsEvent.UpdateFailEvent(status.throwable)
                else -> SettingsEvent.UpdateStatusEvent(statusList = statuses.map {
                    BradaRixStatus(
                        type = it.cardType,
                        isEnabled = it.isEnabled,
                        isActive = it !is CardStatus.Inactive,
                        isLoading = it is CardStatus.Loading || it is CardStatus.Queued
                    )
                })
            }
        )
    }
}
