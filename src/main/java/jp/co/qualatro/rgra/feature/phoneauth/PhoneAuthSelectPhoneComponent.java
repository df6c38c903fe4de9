/*
 * Entry point the fragment component must implement to fill PhoneAuthSelectPhoneFragment.
 */
package jp.co.qualatro.rgra.feature.phoneauth;

public interface PhoneAuthSelectPhoneComponent {

    void inject(PhoneAuthSelectPhoneFragment fragment);
}
