/*
 * Entry point the activity component must implement to fill PhoneAuthActivity.
 */
package jp.co.qualatro.rgra.feature.phoneauth;

public interface PhoneAuthActivityComponent {

    void inject(PhoneAuthActivity activity);
}
