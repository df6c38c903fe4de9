package jp.co.qualatro.rgra.feature.settings.cardusagesettings;

/**
 * The getComponent() result must implement this, or inject() throws ClassCastException.
 */
public interface CardUsageSettingsActivityComponent {
  /**
   * Inject.
   *
   * @param uncheckedActivity the unchecked activity
   */
  void inject(CardUsageSettingsActivity uncheckedActivity);
}
