package jp.co.qualatro.rgra.feature.investment

import app.authflow.AppStateMachine
import app.authflow.SessionState2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/** One value of the logged-in app state, each time it changes; other states send nothing. */
fun <R> mapAppState(appStateMachine: AppStateMachine, transform: (SessionState2.LoginState) -> R): Flow<R> =
    appStateMachine.observeState()
        .filterIsInstance<SessionState2.LoginState>()
        .map(transform)
        .distinctUntilChanged()

/** Sends true each time the app state comes to satisfy the predicate (not again while it still does). */
fun appStateFlow(appStateMachine: AppStateMachine, predicate: (SessionState2) -> Boolean): Flow<Boolean> =
    appStateMachine.observeState()
        .map(predicate)
        .distinctUntilChanged()
        .filter { it }
