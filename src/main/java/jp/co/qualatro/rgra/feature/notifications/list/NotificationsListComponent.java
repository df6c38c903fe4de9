/*
 * The injection entry point that Hilt_NotificationsListFragment casts its component to and calls
 * once per fragment.
 */
package jp.co.qualatro.rgra.feature.notifications.list;

public interface NotificationsListComponent {
	void inject(NotificationsListFragment fragment);
}
