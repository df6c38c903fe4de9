/*
 * Parcels a repayment update as an account number followed by a Long amount.
 */
package app.request

import android.os.Parcel
import android.os.Parcelable

data class UpdRepaymentReq(val accountNo : String, val amount : Long) : Parcelable {

  /**
   * Reads in write order; a null account number throws because of !!.
   */
  constructor(p : Parcel) : this(p.readString()!!, p.readLong())

  override fun describeContents() = 0

  override fun writeToParcel(out : Parcel, flags : Int) {
    out.writeString(accountNo)
    out.writeLong(amount)
  }

  companion object CREATOR : Parcelable.Creator<UpdRepaymentReq> {
    override fun createFromParcel(p : Parcel) = UpdRepaymentReq(p)

    override fun newArray(size : Int) = arrayOfNulls<UpdRepaymentReq?>(size)
  }
}
