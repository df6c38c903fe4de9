package jp.co.qualatro.rgra.feature.onetapremittance

import jp.co.qualatro.rgra.common.extension.runWithPushTransition

class OnCompletionLambda(private val activity: OneTapRemittanceActivity) : (Unit) -> Unit {
    /**
     * Asks for the password behind a push transition, once the bank authentication or a limit change is done.
     */
    override fun invoke(unit: Unit) {
        activity.runWithPushTransition(OnPasswordRequiredLambda(activity))
    }
}
