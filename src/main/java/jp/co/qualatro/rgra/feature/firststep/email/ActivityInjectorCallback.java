/*
 * Hands the androidx context-available callback to the activity base, so that once a context
 * exists the held activity runs its one-time injection.
 */
package jp.co.qualatro.rgra.feature.firststep.email;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class ActivityInjectorCallback implements OnContextAvailableListener {
  final InputEmailActivityBase activity;

  ActivityInjectorCallback(InputEmailActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
