/*
 * Starts the passcode screen's router with its context; the argument is ignored.
 */
package jp.co.qualatro.rgra.feature.firststep

class PassCodeRouterAction(
    private val fragment: SetupPassCodeFragment,
) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        fragment.router.launch(fragment.requireContext())
    }
}
