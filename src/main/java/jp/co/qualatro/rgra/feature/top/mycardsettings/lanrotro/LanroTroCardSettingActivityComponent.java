package jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro;

/**
 * Cast target in inject(); the object from generatedComponent() must implement this.
 */
public interface LanroTroCardSettingActivityComponent {
  void inject(jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro.LanroTroCardSettingActivity lanrotroCardSettingActivity);
}
