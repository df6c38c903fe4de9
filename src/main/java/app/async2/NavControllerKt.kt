/*
 * Navigates to a destination only when an action for the id exists and its target differs from the
 * current destination; otherwise it logs and calls onBlocked.
 */
package app.async2

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import logging.Logger

fun NavController.navigateSafely(
    @IdRes destId: Int,
    bundle: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null,
    onBlocked: () -> Unit = NoOpAction
) {
    // Looks up the action on the current destination first, then falls back to the graph's global
    // actions.
    val action = currentDestination?.getAction(destId) ?: graph.getAction(destId)
    if (action != null && currentDestination?.id != action.destinationId) {
        navigate(destId, bundle, navOptions, navigatorExtras)
    } else {
        Logger.log("blocked the navigate. currentDestination is $currentDestination, destinationId is ${action?.destinationId}")
        onBlocked()
    }
}
