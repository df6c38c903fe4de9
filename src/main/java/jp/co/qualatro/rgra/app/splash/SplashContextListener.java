package jp.co.qualatro.rgra.app.splash;

import android.content.Context;

/**
 * Registered from the SplashActivityBase constructor. Every callback goes to injectOnce, which
 * ignores repeats.
 */
class SplashContextListener implements b.b_2 {

  final SplashActivityBase activity;

  SplashContextListener(SplashActivityBase theActivity) {
    activity = theActivity;
  }

  // Triggers injection once a context is available to the activity.
  @Override
  public void a(Context context) {
    activity.injectOnce();
  }
}
