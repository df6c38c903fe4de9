/*
 * A no-argument callback that finishes the ChangePasswordActivity it was constructed with.
 */
package jp.co.qualatro.rgra.feature.changepassword

class FinishActivityLambda : Function0<Unit> {
    private var activity: ChangePasswordActivity;

    constructor(activity: ChangePasswordActivity) {
        this.activity = activity;
    }

    override fun invoke() {
        activity.finish();
        return;
    }
}
