/*
 * Starts the fragment's router with its context; the Unit argument is ignored.
 */
package jp.co.qualatro.rgra.feature.firststep

class PassCodeAgainNavigateAction(
    private val fragment: SetupPassCodeAgainFragment,
) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        fragment.router.launch(fragment.requireContext())
    }
}
