/*
 * Carries a card hash and the previous card id between Android components by writing both strings
 * to a Parcel and reading them back in the same order.
 */
package app.request

import android.os.Parcel
import android.os.Parcelable

class MyCardIdChangeReq(val myCardHash: String, val previousMyCardId: String) :
    Parcelable {

  /**
   * Both reads use !!, so a parcel holding a null string here throws instead of building a
   * half-empty request.
   */
  constructor(p : Parcel) : this(p.readString()!!, p.readString()!!)

  override fun describeContents(): Int = 0

  override fun writeToParcel(out : Parcel, flags : Int) {
    out.writeString(myCardHash)
    out.writeString(previousMyCardId)
  }

  companion object CREATOR : Parcelable.Creator<MyCardIdChangeReq> {
    override fun createFromParcel(p : Parcel) : MyCardIdChangeReq {
      return MyCardIdChangeReq(p)
    }

    override fun newArray(size : Int) : Array<MyCardIdChangeReq?> {
      return Array(size) { null }
    }
  }
}
