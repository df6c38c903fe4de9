/*
 * Starts the notification fragment's injected router from its context on invocation.
 */
package jp.co.qualatro.rgra.feature.firststep

class SetupNotificationRouteAction(private val fragment: SetupNotificationFragment) :
        (Unit) -> Unit {
        override fun invoke(_unusedVar: Unit) {
            fragment.router.launch(fragment.requireContext())
        }
    }
