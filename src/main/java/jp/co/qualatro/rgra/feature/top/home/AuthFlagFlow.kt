/*
 * Turns a stream of session states into a Boolean stream by wrapping each collection in an
 * AuthFlagFlowCollector.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.authflow.SessionState2 as SessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthFlagFlow(private val upstream: Flow<SessionState>) : Flow<Boolean> {

  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(AuthFlagFlowCollector(collector))
  }
}
