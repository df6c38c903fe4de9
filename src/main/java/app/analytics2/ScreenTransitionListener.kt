/*
 * Reports each navigation change to a fragment destination by loading that fragment's class by
 * name and passing it to ScreenTracker. Other destination kinds are ignored.
 */
package app.analytics2

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator

class ScreenTransitionListener(private val screenTracker: ScreenTracker) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, bundle: Bundle?) {
        if (destination is FragmentNavigator.Destination) {
            screenTracker.trackEvent(Class.forName(destination.className).kotlin)
        }
    }
}
