/*
 * Launches the biometrics fragment's router with its context when the Unit callback fires.
 */
package jp.co.qualatro.rgra.feature.firststep

class SetupBiometricsRouteAction(private val fragment: SetupBiometricsFragment) :
        (Unit) -> Unit {
        override fun invoke(_unusedVal: Unit) {
            fragment.router.launch(fragment.requireContext())
        }
    }
