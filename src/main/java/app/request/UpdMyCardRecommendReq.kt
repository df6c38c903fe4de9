/*
 * Parcels a recommendation update made of an id, a hash value and a registration flag, in a fixed
 * order that the Parcel constructor reads back.
 */
package app.request

import android.os.Parcel
import android.os.Parcelable

data class UpdMyCardRecommendReq(val id : String,
                                 val hashValue : String,
                                 val needsRegister : Boolean) : Parcelable {

  /**
   * Both strings are required, so a null in either slot throws; any nonzero int read for the last
   * value becomes true.
   */
  constructor(p : Parcel) : this(p.readString()!!, p.readString()!!, p.readInt() != 0)

  override fun describeContents() = 0

  override fun writeToParcel(out : Parcel, flags : Int) {
    out.writeString(id)
    out.writeString(hashValue)
    // True is written as 1 and false as 0, matching the != 0 test above.
    out.writeInt(if (needsRegister) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<UpdMyCardRecommendReq> {
    override fun createFromParcel(p : Parcel) : UpdMyCardRecommendReq {
      return UpdMyCardRecommendReq(p)
    }

    override fun newArray(size : Int) : Array<UpdMyCardRecommendReq?> {
      return Array(size) { null }
    }
  }
}
