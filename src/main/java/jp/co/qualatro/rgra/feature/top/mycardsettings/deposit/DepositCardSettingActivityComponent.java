package jp.co.qualatro.rgra.feature.top.mycardsettings.deposit;

/**
 * Cast target in inject(); the object from generatedComponent() must implement this.
 */
public interface DepositCardSettingActivityComponent {
  void inject(jp.co.qualatro.rgra.feature.top.mycardsettings.deposit.DepositCardSettingActivity depositCardSettingActivity);
}
