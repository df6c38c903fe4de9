package jp.co.qualatro.rgra.feature.notifications;

import android.content.Context;

/**
 * HiltNotificationsActivity registers this in its constructor. Each callback forwards to that
 * activity's inject method.
 */
class NotificationsActivityContextListener implements b.b_2 {
  final HiltNotificationsActivity _activity;

  NotificationsActivityContextListener(HiltNotificationsActivity activity) {
     this._activity = activity;
  }

  @Override
  public void a(Context  context) {
    _activity.inject();
  }
}
