/*
 * Parcels a push setting of a PushType and a required flag, writing the PushType's fields inline
 * before the flag.
 */
package app.request

import android.os.Parcel
import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.PushType

data class UpdPushSettingReq(val type : PushType, val isRequired : Boolean) : Parcelable {

  /**
   * PushType is rebuilt directly through its CREATOR because no class name was written, unlike the
   * writeParcelable call in UpdBradaRixReq.
   */
  constructor(p : Parcel) : this(PushType.CREATOR.createFromParcel(p), p.readInt() != 0)

  override fun describeContents() = 0

  override fun writeToParcel(out : Parcel, flags : Int) {
    type.writeToParcel(out, flags)
    out.writeInt(if (isRequired) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<UpdPushSettingReq> {
    override fun createFromParcel(p : Parcel) = UpdPushSettingReq(p)

    override fun newArray(size : Int) = arrayOfNulls<UpdPushSettingReq?>(size)
  }
}
