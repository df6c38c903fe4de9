/*
 * Calls MiscActivityBase.injectIfNeeded whenever the context becomes available and ignores the
 * context passed in; only the first call injects.
 */
package jp.co.qualatro.rgra.feature.misc.top;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class MiscContextListener implements OnContextAvailableListener {
  final MiscActivityBase activity;

  MiscContextListener(MiscActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.injectIfNeeded();
  }
}
