/*
 * Forwards each session state's updateMyCards flag downstream.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.authflow.SessionState2 as SessionState
import kotlinx.coroutines.flow.FlowCollector

class AuthFlagFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<SessionState> {
  override suspend fun emit(value: SessionState) {
    // Because of this cast, only LoginState values can pass through here.
    val logged = (value as SessionState.LoginState).updateMyCards

    collector.emit(logged)
  }
}
