/*
 * The injection entry point that Hilt_OneTapRemittanceActivity casts its component to and calls
 * once.
 */
package jp.co.qualatro.rgra.feature.onetapremittance;

public interface OneTapRemittanceActivityComponent {
  void inject(OneTapRemittanceActivity activity);
}
