/*
 * Forwards the activity's context-available callback to RemittanceLimitTopActivityBase.inject(),
 * so members are injected as soon as the activity has a context.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class RemittanceLimitTopActivityListener implements OnContextAvailableListener {
  RemittanceLimitTopActivityListener(RemittanceLimitTopActivityBase activity) {
    this.activity = activity;
  }

  final RemittanceLimitTopActivityBase activity;

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
