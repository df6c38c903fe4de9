/*
 * A marker type whose only use is as an extra parameter on NotificationsDetailsArgs's constructor.
 */
package jp.co.qualatro.rgra.feature.notifications.list;

class SafeArgsConstructorMarker {
  SafeArgsConstructorMarker() {}
}
