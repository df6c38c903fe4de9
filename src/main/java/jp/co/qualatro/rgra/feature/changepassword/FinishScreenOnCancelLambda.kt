/*
 * No-argument callback that finishes the held activity; ShowAlertLambda hands it to
 * runWithExitTransition.
 */
package jp.co.qualatro.rgra.feature.changepassword

class FinishScreenOnCancelLambda : Function0<Unit> {
    private var activity: ChangePasswordActivity;

    constructor(activity: ChangePasswordActivity) {
        this.activity = activity;
    }

    override fun invoke() {
        activity.finish();
        return;
    }
}
