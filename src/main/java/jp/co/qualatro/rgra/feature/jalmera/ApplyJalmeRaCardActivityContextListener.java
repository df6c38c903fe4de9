package jp.co.qualatro.rgra.feature.jalmera;

import android.content.Context;

/**
 * Injects the activity once its context becomes available.
 */
class ApplyJalmeRaCardActivityContextListener implements b.b_2 {
  final ApplyJalmeRaCardActivityBase activity;

  ApplyJalmeRaCardActivityContextListener(ApplyJalmeRaCardActivityBase activity) {
    this.activity = activity;
  }

  /**
   * The context argument is unused. injectIfNeeded's flag makes repeat calls do nothing.
   */
  @Override
  public void a(Context context) {
    activity.injectIfNeeded();
  }
}
