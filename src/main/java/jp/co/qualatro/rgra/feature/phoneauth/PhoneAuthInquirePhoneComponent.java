/*
 * Entry point the fragment component must implement to fill PhoneAuthInquirePhoneFragment.
 */
package jp.co.qualatro.rgra.feature.phoneauth;

public interface PhoneAuthInquirePhoneComponent {

    void inject(PhoneAuthInquirePhoneFragment fragment);
}
