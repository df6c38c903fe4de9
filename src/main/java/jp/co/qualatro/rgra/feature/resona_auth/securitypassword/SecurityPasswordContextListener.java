package jp.co.qualatro.rgra.feature.resona_auth.securitypassword;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity once its context becomes available.
 */
class SecurityPasswordContextListener implements OnContextAvailableListener {
  /**
   * Instantiates a new security password context listener.
   *
   * @param injectionTarget the injection target
   */
  SecurityPasswordContextListener(SecurityPasswordBaseActivity injectionTarget) {
    // Only stores the activity; injection is deferred until onContextAvailable fires, not run
    // during construction.
    this.activity = injectionTarget;
  }

  /**
   * The activity.
   */
  final SecurityPasswordBaseActivity activity;

  /**
   * On context available.
   */
  @Override
  public void onContextAvailable(Context context) {
    // May fire more than once; inject() checks its injected flag, so later calls do nothing.
    activity.inject();
  }
}
