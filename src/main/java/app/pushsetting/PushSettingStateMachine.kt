/*
 * Coordinates one child settings machine per push type under a parent state machine that loads,
 * retries and toggles push settings. Parent states map to side effects in findSideEffect, and
 * handleSideEffect either loads settings from the repository or forwards the state to the child
 * machines. The children's combined state stream flows back through handleSettings, which advances
 * queued toggles and dispatches UpdateStatus or Fail to the parent. initialize runs the parent,
 * every child and that stream collector together.
 */
package app.pushsetting

import analysis2.isCancellation
import app.api.errors.BaseThrowable
import app.coroutine.ext.supervisorAsyncCatching
import app.coroutine.ext.withPrev
import logging.Logger
import app.repository2.LoanRepository
import app.settings.PushStatusAction
import app.settings.PushStatusState
import app.settings.PushStatusStateMachine
import app.settings.SettingsStoreFactory
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import app.api.errors.toBaseThrowable
import jp.co.qualatro.rgra.mpp.domain.PushType
import jp.co.qualatro.rgra.mpp.domain.PushSetting
import jp.co.qualatro.rgra.mpp.domain.PushSettingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlin.coroutines.cancellation.CancellationException

class PushSettingStateMachine(
    private val pushSettingsSource: LoanRepository,
    initialState: PushSettingLoadState = PushSettingLoadState.Initializing,
    init: GraphBuilder<PushSettingLoadState, PushSettingState>.() -> Unit
): StateMachine<PushSettingLoadState, PushSettingState>(
    graph = GraphBuilder<PushSettingLoadState, PushSettingState>(initialState)
        .apply(init)
        .build()
) {

    /**
     * Built eagerly, with one entry per PushType value; every machine shares the same repository
     * and starts with required = false.
     */
    private val machinesByType =
        PushType
            .values()
            .map { pushType ->
                pushType to SettingsStoreFactory.create(
                    settingRepository = pushSettingsSource,
                    settings = PushSettingData(
                        type = pushType,
                        required = false
                    )
                )
            }
            .toMap()

    /**
     * The first combined emission has no prev and is dropped by the filter, so handleSettings
     * always receives a non-null previous list.
     */
    private val settingsFlow = combine(
        *machinesByType
            .map { it.value.observeState() }
            .toTypedArray()
    ) { it.toList() }
        .withPrev()
        .filter { it.prev != null }

    /**
     * Initialize leads to a load through Idle, while Load, ToggleSetting and InitSucceed are
     * forwarded to the child machines; any other state yields no side effect.
     */
    override fun PushSettingState.findSideEffect(
        prevState: PushSettingLoadState
    ): SideEffect? =
        when (this) {
            is PushSettingState.Initialize -> PushSettingSideEffect.Idle
            is PushSettingState.Retry -> {
                // Retry is only legal after an error: with settings already loaded the children
                // retry, without them the whole list is reloaded, and any other previous state
                // throws IllegalStateException.
                when (prevState) {
                    is PushSettingLoadState.SettingsLoadState.ErrorWithSettings -> PushSettingSideEffect.Notify(this)
                    is PushSettingLoadState.ErrorState -> PushSettingSideEffect.Idle
                    else -> error("Invalid State.")
                }
            }
            is PushSettingState.Load,
            is PushSettingState.ToggleSetting,
            is PushSettingState.InitSucceed -> PushSettingSideEffect.Notify(this)
            else -> null
        }

    override suspend fun handleSideEffect(action: SideEffect) {
        when (action) {
            is PushSettingSideEffect.Idle -> {
                getPushSettings()
            }
            is PushSettingSideEffect.Notify -> {
                val action = action.action
                notify(action)
            }
        }
    }

    override suspend fun initialize() {

        // Each lambda is typed explicitly so that it can be spread into the same vararg as the
        // parent initializer and the collector.
        val initializers = machinesByType.values.map<PushStatusStateMachine, suspend CoroutineScope.() -> Unit> {
            { it.initialize() }
        }
        supervisorAsyncCatching(
            { super.initialize() },
            *initializers.toTypedArray(),
            { settingsFlow.collect { handleSettings(requireNotNull(it.prev), it.current) } }
        ) { result ->
            // キャンセルによる失敗はログのみ出力して終了する
            val cancelled = result.exceptionOrNull()?.takeIf { throwable ->
                isCancellation(throwable) ||
                    ((throwable as? BaseThrowable)?.cause?.let(::isCancellation) ?: false)
            }
            // A failure counts as cancellation when it is one itself or when it is a BaseThrowable
            // whose cause is one; such failures are only logged and dispatch nothing.
            if (cancelled != null) {
                Logger.log("ResultKt : onCancel")
                cancelled.printStackTrace()
                return@supervisorAsyncCatching
            }

            // Every non-cancellation failure from any branch becomes ThrowUnknown, and a plain
            // Throwable is wrapped as a BaseThrowable.
            result.exceptionOrNull()?.let { throwable ->
                throwable.printStackTrace()
                dispatch(
                    PushSettingState.ThrowUnknown(
                        throwable as? BaseThrowable ?: throwable.toBaseThrowable()
                    )
                )
            }
        }
    }

    /**
     * On success the loaded list is dispatched as InitSucceed; on failure the error is dispatched
     * as Fail.
     */
    private suspend fun getPushSettings() {
        pushSettingsSource
            .runCatching {
                loadPushSettings()
            }.onSuccess {
                it.let {
                    dispatch(PushSettingState.InitSucceed(it))
                }
            }.onFailure {
                // Cancellation is rethrown so the coroutine stops rather than reporting a Fail
                // state.
                if (it is CancellationException) throw it
                it.printStackTrace()
                dispatch(PushSettingState.Fail(it as? BaseThrowable ?: it.toBaseThrowable()))
            }
    }

    private suspend fun notify(event: PushSettingState) {
        when (event) {

            is PushSettingState.Retry -> {
                machinesByType
                    .values
                    .forEach { it.dispatch(PushStatusAction.Retry) }
            }

            is PushSettingState.Load -> {
                // Cancelling every child lets handleSettings complete any toggles still queued.
                machinesByType
                    .values
                    .forEach { it.dispatch(PushStatusAction.Cancel) }
            }

            is PushSettingState.ToggleSetting -> {
                // Throws if no machine exists for the requested type, although the map holds every
                // PushType value.
                val typeMachine = requireNotNull(machinesByType[event.pushType])
                val currentStable = typeMachine.state

                /**
                 * 要求値と現在の値が一致していれば完了させて処理を抜ける。
                 */
                if (currentStable.isRequired == event.isRequired) {
                    typeMachine.dispatch(PushStatusAction.Complete)
                    return
                }

                // Only one change is started while any machine is Loading; the rest are enqueued
                // and started later by handleSettings after a Succeed.
                val isContainsLoading = machinesByType
                    .values
                    .map { it.state }
                    .any { it is PushStatusState.Loading }

                if (!isContainsLoading)
                    typeMachine.dispatch(PushStatusAction.Start)
                else
                    typeMachine.dispatch(PushStatusAction.Enqueue)
            }

            is PushSettingState.InitSucceed ->
                event
                    .pushSettings
                    .forEach {
                        // Types in the loaded list that have no machine are skipped through the
                        // safe call.
                        machinesByType[it.type]
                            ?.dispatch(PushStatusAction.Initialize(it.enabled))
                    }
            else -> {}
        }
    }

    /**
     * 状態が一つだけ変化したとき、キュー内の設定を完了または開始し、全体の状態を通知する。
     */
    private suspend fun handleSettings(
        prev: List<PushStatusState>,
        current: List<PushStatusState>
    ) {
        // Exactly one child must have changed: if none or two or more changed in the same
        // emission, singleOrNull gives null and nothing is dispatched.
        val movedState =
            current
                .singleOrNull { currentState ->
                    val previousState = prev.single { previousState ->
                        currentState.type == previousState.type
                    }

                    // State equality decides the change, so a child re-emitting an equal state is
                    // not treated as moved.
                    previousState != currentState
                } ?: return

        if (movedState is PushStatusState.Stable) {
            val action = movedState.action
            // A cancelled child completes every queued child, so no queued toggle is left waiting.
            if (action is PushStatusAction.Cancel) {
                current
                    .filterIsInstance<PushStatusState.Queued>()
                    .map { it.type }
                    .forEach { type ->
                        requireNotNull(machinesByType[type]).dispatch(PushStatusAction.Complete)
                    }
            } else if (action is PushStatusAction.Succeed) {
                // After a success the queued child with the lowest queuedIndex starts next; for
                // example, with queued indices 3 and 1, the child at 1 starts.
                current
                    .filterIsInstance<PushStatusState.Queued>()
                    .minByOrNull { it.queuedIndex }
                    ?.let {
                        requireNotNull(machinesByType[it.type]).dispatch(PushStatusAction.Start)
                    }
            }
        }

        // An error in the moved child replaces the status update with Fail, so a single dispatch
        // carries either the error or the full list.
        val action = when (movedState) {
            is PushStatusState.Error -> PushSettingState.Fail(throwable = movedState.throwable)
            else -> PushSettingState.UpdateStatus(
                pushSettings = current.map {
                    // A setting counts as updating while its child is Loading or Queued; enabled
                    // mirrors the child's requested value.
                    PushSetting(
                        type = it.type,
                        enabled = it.isRequired,
                        isUpdating = it is PushStatusState.Loading || it is PushStatusState.Queued
                    )
                }
            )
        }
        dispatch(action)
    }

}
