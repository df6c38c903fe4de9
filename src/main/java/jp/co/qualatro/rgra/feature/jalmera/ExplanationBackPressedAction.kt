/*
 * Handles back from the explanation screen by passing an activity-finishing action to the
 * activity's runWithExitTransition, rather than calling finish directly.
 */
package jp.co.qualatro.rgra.feature.jalmera

import jp.co.qualatro.rgra.common.extension.runWithExitTransition

class ExplanationBackPressedAction(private val fragment: ApplyJalmeRaCardExplanationFragment) : Function1<Unit, Unit> {

    override operator fun invoke(unit: Unit) {
        val activity = fragment.requireActivity()
        activity.runWithExitTransition(FinishVisaActivityAction(activity))
    }
}
