/*
 * Parcels an optional alert amount and a required hash value, using a presence flag so a missing
 * amount survives the round trip.
 */
package app.request

import android.os.Parcel
import android.os.Parcelable

data class UpdAlertAmountReq(val amount : Long?, val hashValue : String) : Parcelable {
  constructor(p : Parcel) : this(if (p.readInt() == 0) null else p.readLong(), p.readString()!!)

  override fun describeContents() = 0

  override fun writeToParcel(out : Parcel, flags : Int) {
    // An amount of 500 writes 1 then 500, while null writes only 0, so a zero amount and no amount
    // stay distinct.
    when {
      amount == null -> out.writeInt(0)
      else -> {
        out.writeInt(1)
        out.writeLong(amount)
      }
    }
    out.writeString(hashValue)
  }

  companion object CREATOR : Parcelable.Creator<UpdAlertAmountReq> {
    override fun createFromParcel(p : Parcel) : UpdAlertAmountReq {
      return UpdAlertAmountReq(p)
    }

    override fun newArray(size : Int) : Array<UpdAlertAmountReq?> {
      return Array(size) { null }
    }
  }
}
