/*
 * Reads the two required arguments of the notifications details screen back out of a Bundle. It is
 * the counterpart of ActionNotificationsToDetailsArgs.getArguments, which writes the same keys.
 * fromBundle is the only way to build an instance, and it throws if either key is missing or holds
 * null, so every instance it returns has both values set. equals, hashCode and toString compare
 * and print the two arguments by value.
 */
package jp.co.qualatro.rgra.feature.notifications.details;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;
import jp.co.qualatro.rgra.mpp.domain.AppriseTypeCd;

public class NotificationsDetailsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private NotificationsDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static NotificationsDetailsFragmentArgs fromBundle(Bundle bundle) {
    NotificationsDetailsFragmentArgs __result = new NotificationsDetailsFragmentArgs();
    // Set before any read, so a Parcelable or Serializable value is unmarshalled with this class's
    // class loader.
    bundle.setClassLoader(NotificationsDetailsFragmentArgs.class.getClassLoader());
    // Both arguments are required and have no default, so a missing key throws instead of leaving
    // the map entry absent.
    if (bundle.containsKey("noticeNo")) {
      String noticeNo;
      noticeNo = bundle.getString("noticeNo");
      if (noticeNo == null) {
        throw new IllegalArgumentException("Argument \"noticeNo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("noticeNo", noticeNo);
    } else {
      throw new IllegalArgumentException("Required argument \"noticeNo\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("appriseType")) {
      // Checked on the declared type before reading, so an unsupported type fails even when a
      // value is stored.
      if (!Parcelable.class.isAssignableFrom(AppriseTypeCd.class) && !Serializable.class.isAssignableFrom(AppriseTypeCd.class)) {
        throw new UnsupportedOperationException(AppriseTypeCd.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      AppriseTypeCd appriseType;
      // bundle.get is untyped; the cast throws ClassCastException if the key holds a value of
      // another type.
      appriseType = (AppriseTypeCd) bundle.get("appriseType");
      if (appriseType == null) {
        throw new IllegalArgumentException("Argument \"appriseType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("appriseType", appriseType);
    } else {
      throw new IllegalArgumentException("Required argument \"appriseType\" is missing and does not have an android:defaultValue");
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
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NotificationsDetailsFragmentArgs that = (NotificationsDetailsFragmentArgs) object;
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
    // Unlike the action's hash, there is no action id term. For noticeNo "A" (hash 65), this
    // starts at 31 + 65 = 96, and the next line gives 96 * 31 + h(appriseType) = 2976 +
    // h(appriseType).
    int result = 31 + (getNoticeNo() != null ? getNoticeNo().hashCode() : 0);
    result = 31 * result + (getAppriseType() != null ? getAppriseType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NotificationsDetailsFragmentArgs{"
        + "noticeNo=" + getNoticeNo()
        + ", appriseType=" + getAppriseType()
        + "}";
  }
}
