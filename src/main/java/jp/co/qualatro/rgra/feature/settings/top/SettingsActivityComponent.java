package jp.co.qualatro.rgra.feature.settings.top;

/**
 * The object returned by SettingsActivityBase.generatedComponent() is cast to this type, so it
 * must implement it.
 */
public interface SettingsActivityComponent {
  /**
   * Injects the dependencies of the given {@link SettingsActivity}.
   */
  void injectSettingsActivity(SettingsActivity activity);
}
