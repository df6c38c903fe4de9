/*
 * Holds the TopActivityBase passed in and runs its inject() when the context-available callback
 * fires, ignoring the given Context.
 */
package jp.co.qualatro.rgra.feature.top;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class TopActivityContextListener implements OnContextAvailableListener {
  final TopActivityBase activity;

  TopActivityContextListener(TopActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
