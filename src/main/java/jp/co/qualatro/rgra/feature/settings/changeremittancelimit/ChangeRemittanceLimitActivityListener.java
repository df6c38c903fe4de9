/*
 * Forwards the activity's context-available callback to
 * ChangeRemittanceLimitActivityBase.inject(), so members are injected as soon as the activity has
 * a context.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class ChangeRemittanceLimitActivityListener implements OnContextAvailableListener {
  ChangeRemittanceLimitActivityListener(ChangeRemittanceLimitActivityBase activity) {
    this.activity = activity;
  }

  final ChangeRemittanceLimitActivityBase activity;

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
