/*
 * Declares the one method that takes a NotificationsDetailsFragment for member injection.
 */
package jp.co.qualatro.rgra.feature.notifications.details;

public interface NotificationsDetailsFragmentInjector {
  void inject(NotificationsDetailsFragment fragment);
}
