/*
 * Launches the PIN fragment's router with the fragment's context on invocation.
 */
package jp.co.qualatro.rgra.feature.firststep

class InputPinRouteAction(private val fragment: InputPinFragment) : (Unit) -> Unit {
        override fun invoke(_unusedVar: Unit) {
            fragment.router.launch(fragment.requireContext())
        }
    }
