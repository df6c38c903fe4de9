/*
 * Every event has a name, and parameterized events also expose a parameter map.
 */
package app.analytics2

import jp.co.qualatro.rgra.common.analytics.AnalyticsParameter

interface TrackableEvent {
    val name: String

    interface ParameterizedEvent : TrackableEvent {
        val params: Map<AnalyticsParameter, Any>
    }
}
