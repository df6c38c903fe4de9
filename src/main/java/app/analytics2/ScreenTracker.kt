package app.analytics2

import reflect.ClassReference

interface ScreenTracker {

    /**
     * Records a view of the screen identified by the given class reference.
     */
    fun trackEvent(screen: ClassReference<*>)
}
