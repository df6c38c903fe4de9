/*
 * Logs a Firebase screen_view event for a screen class listed in AnalyticsScreenId, using the
 * entry's enum name as the screen name; a class with no matching entry logs nothing.
 */
package app.analytics

import android.os.Bundle
import app.analytics2.ScreenTracker
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.qualatro.rgra.app.analytics.AnalyticsScreenId
import kotlin.reflect.KClass

class ScreenViewLogger(
    private val firebase: FirebaseAnalytics
) : ScreenTracker {

    override fun trackEvent(screenClass: KClass<*>) {
        AnalyticsScreenId.values().firstOrNull { it.clazz == screenClass }?.let { screen_id ->
            Bundle().apply {
                // 最初の "X" のみ "AK" に置き換える
                putString("screen_name", screen_id.name.replaceFirst("X", "AK"))
                // simpleName can be null, for example for anonymous classes.
                putString("screen_class", screenClass.simpleName)
            }.also {
                firebase.logEvent("screen_view", it)
            }
        }
    }
}
