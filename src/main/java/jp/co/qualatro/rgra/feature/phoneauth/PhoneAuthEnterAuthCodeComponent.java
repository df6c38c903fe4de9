/*
 * Entry point the fragment component must implement to fill PhoneAuthEnterAuthCodeFragment.
 */
package jp.co.qualatro.rgra.feature.phoneauth;

public interface PhoneAuthEnterAuthCodeComponent {

    void inject(PhoneAuthEnterAuthCodeFragment fragment);
}
