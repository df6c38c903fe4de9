/*
 * Carries the two navigation arguments from the notifications list to the details screen, a notice
 * number and an AppriseTypeCd. It exposes them as typed getters and as a Bundle through
 * NavDirections. The constructor rejects null for either value, so every instance holds both keys,
 * and equals, hashCode and toString are built from the getters plus the fixed action id.
 */
package jp.co.qualatro.rgra.feature.notifications.list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import jp.co.qualatro.rgra.mpp.domain.AppriseTypeCd;

public class NotificationsDetailsArgs implements NavDirections {
  /**
   * Keyed by argument name and written only in the constructor, so its contents never change after
   * construction.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Nulls are rejected before anything is stored, so the getters never return null for an instance
   * built here.
   */
  NotificationsDetailsArgs(String noticeNo, AppriseTypeCd appriseType,
      SafeArgsConstructorMarker marker) {
    if (noticeNo == null) {
      throw new IllegalArgumentException("Argument \"noticeNo\" is marked as non-null but was passed a null value.");
    }
    arguments.put("noticeNo", noticeNo);
    if (appriseType == null) {
      throw new IllegalArgumentException("Argument \"appriseType\" is marked as non-null but was passed a null value.");
    }
    arguments.put("appriseType", appriseType);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The constructor always stores both keys, so this check and the one for appriseType always
    // pass; the bundle keys match the map keys.
    if (arguments.containsKey("noticeNo")) {
      String noticeNo = (String) arguments.get("noticeNo");
      __result.putString("noticeNo", noticeNo);
    }
    if (arguments.containsKey("appriseType")) {
      AppriseTypeCd appriseType = (AppriseTypeCd) arguments.get("appriseType");
      // Parcelable is tried first, then Serializable. A type that is neither makes getArguments
      // throw UnsupportedOperationException instead of returning a partial bundle.
      if (Parcelable.class.isAssignableFrom(AppriseTypeCd.class) || appriseType == null) {
        __result.putParcelable("appriseType", (Parcelable) Parcelable.class.cast(appriseType));
      } else if (Serializable.class.isAssignableFrom(AppriseTypeCd.class)) {
        __result.putSerializable("appriseType", (Serializable) Serializable.class.cast(appriseType));
      } else {
        throw new UnsupportedOperationException(AppriseTypeCd.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public AppriseTypeCd getAppriseType() {
    return (AppriseTypeCd) arguments.get("appriseType");
  }

  @SuppressWarnings("unchecked")
  public String getNoticeNo() {
    return (String) arguments.get("noticeNo");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Requires the exact class, so a subclass never compares equal even with the same arguments.
    if (object == null || NotificationsDetailsArgs.class != object.getClass()) {
      return false;
    }
    NotificationsDetailsArgs that = (NotificationsDetailsArgs) object;
    if (arguments.containsKey("noticeNo") != that.arguments.containsKey("noticeNo")) {
      return false;
    }
    if (getNoticeNo() != null ? !getNoticeNo().equals(that.getNoticeNo()) : that.getNoticeNo() != null) {
      return false;
    }
    if (arguments.containsKey("appriseType") != that.arguments.containsKey("appriseType")) {
      return false;
    }
    if (getAppriseType() != null ? !getAppriseType().equals(that.getAppriseType()) : that.getAppriseType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The result is 31*(31*(31 + h(noticeNo)) + h(appriseType)) + actionId, where h of null counts
    // as 0.
    result = 31 * result + (getNoticeNo() != null ? getNoticeNo().hashCode() : 0);
    result = 31 * result + (getAppriseType() != null ? getAppriseType().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("ActionNotificationsListFragmentToNotificationsDetailsFragment(actionId=").append(getActionId()).append("){noticeNo=")
        .append(getNoticeNo())
        .append(", appriseType=").append(getAppriseType())
        .append("}")
        .toString();
  }

  @Override
  public int getActionId() {
    // The id is the same for every instance, so equals needs no action-id comparison while
    // hashCode still mixes it in.
    return R.id.action_notifications_list_fragment_to_notifications_details_fragment;
  }
}
