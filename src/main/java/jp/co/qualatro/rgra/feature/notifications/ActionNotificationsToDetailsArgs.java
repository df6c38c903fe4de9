/*
 * Carries the two arguments of the navigation action from the notifications list to the
 * notifications details screen. The constructor rejects null values and stores both in a raw map.
 * getArguments copies them into a Bundle under the keys "noticeNo" and "appriseType", the same
 * keys NotificationsDetailsFragmentArgs.fromBundle reads back. equals, hashCode and toString work
 * through the getters, and the action id is a fixed resource constant.
 */
package jp.co.qualatro.rgra.feature.notifications;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import jp.co.qualatro.rgra.mpp.domain.AppriseTypeCd;

public class ActionNotificationsToDetailsArgs implements NavDirections {
  /**
   * Keyed by argument name; both keys are present once the constructor returns, because it throws
   * before storing a null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Package-private and taking a ConstructorMarker, so instances can only be created from code in
   * this package.
   */
  @SuppressWarnings("unchecked")
  ActionNotificationsToDetailsArgs(String noticeNo,
      AppriseTypeCd appriseType, ConstructorMarker marker) {
    if (noticeNo == null) {
      throw new IllegalArgumentException("Argument \"noticeNo\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("noticeNo", noticeNo);
    if (appriseType == null) {
      throw new IllegalArgumentException("Argument \"appriseType\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("appriseType", appriseType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("noticeNo")) {
      String noticeNo = (String) arguments.get("noticeNo");
      __result.putString("noticeNo", noticeNo);
    }
    if (arguments.containsKey("appriseType")) {
      AppriseTypeCd appriseType = (AppriseTypeCd) arguments.get("appriseType");
      // The branch depends on the declared type, not the value, so every instance takes the same
      // one. Parcelable is tried first, and a Serializable type such as an enum falls through to
      // putSerializable.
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

  public String getNoticeNo() {
    return (String) arguments.get("noticeNo");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Compares exact classes, so an instance of a subclass is never equal to this one.
    if (object == null || ActionNotificationsToDetailsArgs.class != object.getClass()) {
        return false;
    }
    ActionNotificationsToDetailsArgs that = (ActionNotificationsToDetailsArgs) object;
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

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    // The hash is ((31 + h(noticeNo)) * 31 + h(appriseType)) * 31 + actionId. Here the action id
    // is the constant returned by getActionId().
    int result = 31 + (getNoticeNo() != null ? getNoticeNo().hashCode() : 0);
    result = 31 * result + (getAppriseType() != null ? getAppriseType().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // The label names the fragment-to-fragment action rather than this class, and it includes the
    // resolved action id.
    return "ActionNotificationsFragmentToNotificationsDetailsFragment(actionId=" + getActionId() + "){" +
        "noticeNo=" + getNoticeNo() +
        ", appriseType=" + getAppriseType() +
        "}";
  }

  /**
   * Every instance reports the same id; navigating with this object uses this id together with
   * getArguments().
   */
  @Override
  public int getActionId() {
    return R.id.action_notifications_fragment_to_notifications_details_fragment;
  }
}
