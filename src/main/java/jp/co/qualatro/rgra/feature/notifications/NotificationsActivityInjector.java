/*
 * Declares the one method that takes a NotificationsActivity for member injection.
 */
package jp.co.qualatro.rgra.feature.notifications;

public interface NotificationsActivityInjector {
  void inject(NotificationsActivity activity);
}
