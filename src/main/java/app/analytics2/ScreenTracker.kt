/*
 * Records a screen view, identified by the screen's Kotlin class.
 */
package app.analytics2

import kotlin.reflect.KClass

interface ScreenTracker {

    fun trackEvent(screen: KClass<*>)
}
