/*
 * Takes a Unit event value and ignores it, passing a FinishScreenOnCancelLambda to the activity's
 * runWithExitTransition so finishing goes through that helper.
 */
package jp.co.qualatro.rgra.feature.changepassword

import jp.co.qualatro.rgra.common.extension.runWithExitTransition

class ShowAlertLambda : Function1<Unit, Unit> {
    private var activity: ChangePasswordActivity;

    constructor(activity: ChangePasswordActivity) {
        this.activity = activity;
    }

    override fun invoke(unit: Unit) {
        activity.runWithExitTransition(FinishScreenOnCancelLambda(activity));
        return;
    }
}
