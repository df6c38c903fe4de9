/*
 * Extensions that put a navigation host into an activity and wrap activity calls with fixed
 * transition animations. createNavHost builds the host and lets a ScreenTransitionListener follow
 * destination changes while the activity is resumed. navigateNavHost later swaps the graph in that
 * same container. The runWith functions run an action and then override the pending transition for
 * it.
 */
@file:JvmName("ActivityKt")
package jp.co.qualatro.rgra.common.extension

import app.analytics2.ScreenTransitionListener
import android.app.Activity
import android.os.Bundle
import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

/**
 * Adds a NavHostFragment to containerId and ties observer to this activity's lifecycle. The body
 * runs only when supportFragmentManager has no primary navigation fragment; otherwise nothing is added and no
 * observer is registered.
 */
fun AppCompatActivity.createNavHost(
    @IdRes containerId: Int,
    @NavigationRes graphId: Int,
    observer: ScreenTransitionListener,
    @AnimRes enterAnim: Int = 2130772008,
    @AnimRes exitAnim: Int = 2130772015
) {

    // Guards against a second host: once a primary navigation fragment exists, the call does
    // nothing.
    if (supportFragmentManager.primaryNavigationFragment == null) {
        val navHostFragment: NavHostFragment = NavHostFragment()
        // With graphId 0 the host gets no arguments and starts without a graph, so navigateNavHost
        // has to set one later. Otherwise the graph is passed under the argument key that
        // NavHostFragment reads.
        if (graphId != 0) {
            // 表示するグラフのIDを引数として渡す
            navHostFragment.arguments = (Bundle().apply {
                putInt("android-support-nav:fragment:graphId", graphId)
            })
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(enterAnim, exitAnim)
        transaction.add(containerId, navHostFragment)
        transaction.setPrimaryNavigationFragment(navHostFragment)
        // commitNow attaches the host synchronously, so it is already the primary navigation
        // fragment when this function returns.
        transaction.commitNow()
        
        // The listener is added in onResume and removed in onPause, so it only hears destination
        // changes while the activity is resumed. The controller is looked up from containerId each
        // time.
        lifecycle.addObserver(object: DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                Navigation.findNavController(this@createNavHost, containerId).addOnDestinationChangedListener(observer)
            }

            override fun onPause(owner: LifecycleOwner) {
                Navigation.findNavController(this@createNavHost, containerId).removeOnDestinationChangedListener(observer)
            }
        })
    }
}

/**
 * NavHostFragmentに指定されたIDに指定されたグラフをセットする
 * @param containerId NavHostFragmentを配置するコンテナのID
 * @param graphId NavHostに設定するNavigationのGraph ID
 * @param startDestinationId Navigation Graphの起動先のfragmentのID
 */
fun AppCompatActivity.navigateNavHost(
    @IdRes containerId: Int,
    @NavigationRes graphId: Int,
    @IdRes startDestinationId: Int,
) {
    // Precondition: containerId must hold a NavHostFragment, or requireNotNull throws
    // IllegalArgumentException.
    val navController = requireNotNull((supportFragmentManager.findFragmentById(containerId) as? NavHostFragment)?.navController)
    val navGraph = navController.navInflater.inflate(graphId)
    // Overrides the start destination written in the inflated graph. setGraph then replaces the
    // controller's current graph and opens startDestinationId with no arguments.
    navGraph.startDestination = startDestinationId
    navController.setGraph(navGraph, null)
}

/**
 * Each runWith function calls action first, because overridePendingTransition applies to the
 * transition just requested by calls such as startActivity or finish. An enter value of 0 means no
 * enter animation.
 */
fun Activity.runWithExitTransition(action: () -> Unit) {
    action()
    overridePendingTransition(0, 2130772015)
}

fun Activity.runWithPushTransition(action: () -> Unit) {
    action()
    overridePendingTransition(2130771998, 2130771999)
}

fun Activity.runWithModalTransition(action: () -> Unit) {
    action()
    overridePendingTransition(2130772009, 2130772013)
}

fun Activity.runWithSlideTransition(action: () -> Unit) {
    action()
    overridePendingTransition(2130772008, 2130771992)
}

fun Activity.runWithDefaultTransition(action: () -> Unit) {
    action()
    overridePendingTransition(2130772010, 2130772014)
}
