package jp.co.qualatro.rgra.feature.passcode;

/**
 * The injection entry point that Hilt_PasscodeActivity casts its component to and calls once.
 */
public interface PasscodeActivityComponent {
  void inject(PasscodeBaseActivity activity);
}
