/*
 * Builds the deposit statement download state machine from side-effect creators, an optional
 * coroutine context and an optional start state.
 */
package app.deposit3

import app.mvi.SideEffectBase
import app.statemachine.SideEffect
import app.statemachine.StateMachine

fun createDepositDownloadStatement(
    sideEffectCreators: List<SideEffectBase<DownloadState, DownloadAction, out SideEffect>>,
    context: kotlin.coroutines.CoroutineContext?,
    initialState: DownloadState?
) = StateMachine<DownloadState, DownloadAction>(
    "DepositDownloadStatement", context, sideEffectCreators, emptyList(), initialState ?: DownloadState.Idle, DepositDownloadStatementInit
)
