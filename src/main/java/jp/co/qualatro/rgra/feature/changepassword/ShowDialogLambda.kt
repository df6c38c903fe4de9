/*
 * Takes a Unit event value and ignores it, passing a FinishScreenLambda to the activity's
 * runWithDefaultTransition so finishing goes through that helper.
 */
package jp.co.qualatro.rgra.feature.changepassword

import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition

class ShowDialogLambda : Function1<Unit, Unit> {
    private var activity: ChangePasswordActivity;

    constructor(activity: ChangePasswordActivity) {
        this.activity = activity;
    }

    override fun invoke(unit: Unit) {
        activity.runWithDefaultTransition(FinishScreenLambda(activity));
        return;
    }
}
