/*
 * Connects the activity's context-available callback to its one-time injection.
 */
package jp.co.qualatro.rgra.feature.jalmera;

import android.content.Context;

/**
 * Injects the activity once its context becomes available.
 */
class ApplyJalmeRaCardActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
  final ApplyJalmeRaCardActivityBase activity;

  ApplyJalmeRaCardActivityContextListener(ApplyJalmeRaCardActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // Repeated callbacks still inject only once, because injectIfNeeded checks its own flag.
    activity.injectIfNeeded();
  }
}
