/*
 * Entry point the activity component must implement to fill PasscodeLogoutActivity.
 */
package jp.co.qualatro.rgra.feature.passcode.logout;

public interface PasscodeLogoutComponent {

    void inject(PasscodeLogoutActivity activity);
}
