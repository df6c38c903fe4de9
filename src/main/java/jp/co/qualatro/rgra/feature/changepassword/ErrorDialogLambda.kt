/*
 * Adapts a Throwable callback to the activity's handleError, passing the activity as both of its
 * first two arguments.
 */
package jp.co.qualatro.rgra.feature.changepassword

class ErrorDialogLambda : Function1<Throwable, Unit> {
    private var activity: ChangePasswordActivity;

    constructor(activity: ChangePasswordActivity) {
        this.activity = activity;
    }

    override fun invoke(error: Throwable) {
        activity.handleError(activity, activity, error);
        return;
    }
}
