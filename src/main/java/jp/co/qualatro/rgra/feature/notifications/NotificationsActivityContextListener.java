/*
 * Forwards the activity's context-available callback to its inject() method;
 * HiltNotificationsActivity registers one of these in its constructor, and inject() ignores repeat
 * calls.
 */
package jp.co.qualatro.rgra.feature.notifications;

import android.content.Context;

class NotificationsActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
  final HiltNotificationsActivity _activity;

  NotificationsActivityContextListener(HiltNotificationsActivity activity) {
     this._activity = activity;
  }

  @Override
  public void onContextAvailable(Context  context) {
    _activity.inject();
  }
}
