/*
 * Declares the one method that takes a NotificationsFragment for member injection.
 */
package jp.co.qualatro.rgra.feature.notifications;

public interface NotificationsFragmentInjector {
  void inject(NotificationsFragment fragment);
}
