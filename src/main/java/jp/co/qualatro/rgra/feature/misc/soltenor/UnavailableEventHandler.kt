/*
 * Closes the phone-number update from its unavailable screen, finishing the activity inside the
 * default transition.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor

import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition

/** The unavailable screen's back: the update closes. */
internal class UnavailableEventHandler(
    private val fragment: UpdatePhoneNumberUnavailableFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // requireActivity throws if the fragment is detached.
        val activity = fragment.requireActivity()
        activity.runWithDefaultTransition { activity.finish() }
    }
}
