package app.analytics2

/**
 * Sends the app's analytics events (AnalyticsEventLogger sends them to Firebase Analytics).
 */
interface EventTracker {
    fun track(event: TrackableEvent)

    fun trackEvent(event: TrackableEvent) = track(event)
}
