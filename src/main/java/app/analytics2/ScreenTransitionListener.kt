package app.analytics2

import android.os.Bundle
import jp.co.qualatro.rgra.feature.jalmera.CharPairs
import navfragment.FragmentNavigation
import navigation.NavigationController
import navigation.NavigationDestination

class ScreenTransitionListener(private val screenTracker: ScreenTracker) : NavigationController.OnDestinationChangeListener {
    override fun onDestinationChange(controller: NavigationController, destination: NavigationDestination, bundle: Bundle?) {
        // Only fragment destinations are tracked. Other destination types are ignored.
        if (destination is FragmentNavigation.FragmentDestination) {
            // Class.forName throws ClassNotFoundException if className is not loadable.
            screenTracker.trackEvent(CharPairs.toClassReference(Class.forName(destination.className)))
        }
    }
}
