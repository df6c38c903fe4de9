/*
 * Closes the activity hosting a PasswordExplanationFragment, running its exit transition, whenever
 * it is invoked with Unit.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import jp.co.qualatro.rgra.common.extension.runWithExitTransition

internal class FinishPasswordExplanationHandler(private val fragment: PasswordExplanationFragment) : (Unit) -> Unit {

    override fun invoke(value: Unit) {
        fragment.requireActivity().run { runWithExitTransition { finish() } }
    }
}
