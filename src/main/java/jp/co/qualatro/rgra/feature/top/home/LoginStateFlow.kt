/*
 * Narrows a session-state flow to login states. Each collect call collects the source once,
 * through a LoginStateCollector that passes SessionState2.LoginState values downstream; the
 * source's completion and errors reach the caller unchanged.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.authflow.SessionState2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoginStateFlow(
    private val source: Flow<SessionState2>
) : Flow<SessionState2> {
    override suspend fun collect(collector: FlowCollector<SessionState2>) = source.collect(LoginStateCollector(collector))

    class LoginStateCollector(private val downstream: FlowCollector<SessionState2>) : FlowCollector<SessionState2> {
        override suspend fun emit(value: SessionState2) {
            // Only login states pass; every other session state is dropped without ending the
            // flow.
            if (value is SessionState2.LoginState) {
                downstream.emit(value)
            }
        }
    }
}
