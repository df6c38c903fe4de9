package jp.co.qualatro.rgra.feature.firststep.email;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Registered by InputEmailActivityBase; turns each context-available event into a call to its
 * one-time inject().
 */
class ActivityInjectorCallback implements ContextAvailableListener {
  final InputEmailActivityBase activity;

  ActivityInjectorCallback(InputEmailActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
