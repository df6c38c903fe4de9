package jp.co.qualatro.rgra.app.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Registered from the SplashActivityBase constructor. Every callback goes to injectOnce, which
 * ignores repeats.
 */
class SplashContextListener implements OnContextAvailableListener {

  final SplashActivityBase activity;

  SplashContextListener(SplashActivityBase theActivity) {
    activity = theActivity;
  }

  // Triggers injection once a context is available to the activity.
  @Override
  public void onContextAvailable(Context context) {
    activity.injectOnce();
  }
}
