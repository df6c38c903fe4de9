package jp.co.qualatro.rgra.feature.notifications.list;

import jp.co.qualatro.rgra.mpp.domain.AppriseTypeCd;

/**
 * Navigation actions leaving the notifications list, in the Safe Args form its callers use.
 */
public class NotificationsListFragmentDirections {
  private NotificationsListFragmentDirections() {
  }

  public static NotificationsDetailsArgs actionNotificationsToDetails(String noticeNo, AppriseTypeCd appriseType) {
    return new NotificationsDetailsArgs(noticeNo, appriseType, new SafeArgsConstructorMarker());
  }
}
