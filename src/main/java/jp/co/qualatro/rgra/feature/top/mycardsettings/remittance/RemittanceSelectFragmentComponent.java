package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance;

/**
 * Cast target in inject(); the object from generatedComponent() must implement this.
 */
public interface RemittanceSelectFragmentComponent {
  void inject(jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceSelectFragment remittanceSelectFragment);
}
