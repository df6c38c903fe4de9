/*
 * Entry point the fragment component must implement to fill PhoneAuthEnterPinFragment.
 */
package jp.co.qualatro.rgra.feature.phoneauth;

public interface PhoneAuthEnterPinComponent {

    void inject(PhoneAuthEnterPinFragment fragment);
}
