package jp.co.qualatro.rgra.feature.phoneauth.unavailable;

/**
 * Performs member injection into a PhoneAuthNotRegistrationFragment. PhoneAuthNotRegistrationBaseFragment casts
 * its component to this.
 */
public interface PhoneAuthNotRegistrationFragmentInjector {
    void inject(PhoneAuthNotRegistrationFragment fragment);
}
