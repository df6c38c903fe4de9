/*
 * No-argument callback that finishes the held activity; ShowDialogLambda hands it to
 * runWithDefaultTransition.
 */
package jp.co.qualatro.rgra.feature.changepassword

class FinishScreenLambda : Function0<Unit> {
    private var activity: ChangePasswordActivity;

    constructor(activity: ChangePasswordActivity) {
        this.activity = activity;
    }

    override fun invoke() {
        activity.finish();
        return;
    }
}
