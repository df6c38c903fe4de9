package jp.co.qualatro.rgra.feature.settings.cardusagesettings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity once its context becomes available.
 */
class CardUsageSettingsContextListener implements OnContextAvailableListener {
  /**
   * Instantiates a new card usage settings context listener.
   *
   * @param injectionTarget the injection target
   */
  CardUsageSettingsContextListener(CardUsageSettingsBaseActivity injectionTarget) {
    // Only stores the activity; injection is deferred until onContextAvailable fires, not run
    // during construction.
    this.activity = injectionTarget;
  }

  /**
   * The activity.
   */
  final CardUsageSettingsBaseActivity activity;

  /**
   * On context available.
   */
  @Override
  public void onContextAvailable(Context context) {
    // May fire more than once; inject() checks its injected flag, so later calls do nothing.
    activity.inject();
  }
}
