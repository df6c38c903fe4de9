/*
 * Parcelable wrapper around a single push token string, so it can travel in Android Bundles.
 */
package app.push

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PushToken(
  val fcmToken: String
) : Parcelable
