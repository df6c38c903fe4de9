/*
 * Sends app events to Firebase Analytics, unless the state machine's current state is one of the
 * idle, error or login-flag states it skips. Each event is logged under its own name.
 * Parameterized events also carry a Bundle of string values built from their parameter map.
 */
package app.analytics

import android.os.Bundle
import app.analytics2.EventTracker
import app.analytics2.TrackableEvent
import app.authflow.AppStateMachine
import app.authflow.SessionState2
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.qualatro.rgra.common.analytics.AnalyticsParameter
import jp.co.qualatro.rgra.common.analytics.MethodParamValue
import jp.co.qualatro.rgra.common.analytics.TypeParamValue

class AnalyticsEventLogger(
    private val firebase: FirebaseAnalytics,
    private val stateStore: AppStateMachine
) : EventTracker {

    /**
     * The state is read once per call, and a match on any listed state returns before anything is
     * logged.
     */
    override fun track(event: TrackableEvent) {
        val state = stateStore.state
        // これらの状態ではイベントを送信しない
        when (state) {
            is SessionState2.IdleState,
            is SessionState2.ErrorState,
            is SessionState2.LoginState.ViewFlags,
            is SessionState2.LoginState.ViewFlagsAlt,
            is SessionState2.LoginState.UpdatingState -> return
            else -> {
            }
        }
        // Keys must be AnalyticsParameter or the cast throws. A value that is neither param type
        // is stored as a null string, so its key is still sent.
        val eventParam = if (event is TrackableEvent.ParameterizedEvent) {
            Bundle().apply {
                event.params.entries.forEach { par ->
                    putString(
                        (par.key as AnalyticsParameter).name,
                        when (val v = par.value) {
                            is TypeParamValue -> v.getParamName()
                            is MethodParamValue -> v.getParamName()
                            else -> null
                        }
                    )
                }
            }
        } else null
        firebase.logEvent(event.name, eventParam)
    }
}
