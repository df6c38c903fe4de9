/*
 * Launches the fragment's injected router with its context when the Unit callback fires.
 */
package jp.co.qualatro.rgra.feature.firststep

class AccountAuthRouteAction(private val fragment: AccountAuthFragment) : (Unit) -> Unit {
        override fun invoke(_unusedVal: Unit) {
            fragment.router.launch(fragment.requireContext())
        }
    }
