/*
 * Parcels a Boolean availability flag and a CardType, storing the flag as an int and the CardType
 * through writeParcelable.
 */
package app.request

import android.os.Parcel
import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.CardType

data class UpdBradaRixReq(val isAvailable : Boolean, val type : CardType)
  : Parcelable {

  /**
   * readParcelable finds the creator from the class name that writeParcelable stored, using this
   * class's loader; !! throws if a null CardType was written.
   */
  constructor(p : Parcel)
      : this(p.readInt() != 0, p.readParcelable<CardType>(UpdBradaRixReq::class.java.classLoader)!!)

  override fun describeContents() = 0

  override fun writeToParcel(out : Parcel, flags : Int) {
    // Booleans go out as 1 or 0, and reading treats any nonzero int as true.
    out.writeInt(if (isAvailable) 1 else 0)
    out.writeParcelable(type, flags)
  }

  companion object CREATOR : Parcelable.Creator<UpdBradaRixReq> {
    override fun createFromParcel(p : Parcel) = UpdBradaRixReq(p)

    override fun newArray(size : Int) = arrayOfNulls<UpdBradaRixReq?>(size)
  }
}
