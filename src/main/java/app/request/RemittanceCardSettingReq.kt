/*
 * Packs a remittance setting into a Parcel: amount, purpose and card hash, then an optional
 * account, then two optional card ids. The constructor that reads a Parcel must mirror
 * writeToParcel field for field, because Parcel values carry no names and are read purely by
 * position.
 */
package app.request

import android.os.Parcel
import android.os.Parcelable
import app.limit.AccountInfo

data class RemittanceCardSettingReq(val remittanceAmount: Long,
                                    val remittancePurpose: String,
                                    val myCardHash: String,
                                    val account: AccountInfo?,
                                    val myCardId: String?,
                                    val previousMyCardId: String?) : Parcelable {

  /**
   * The account slot is read as an int flag followed, only when the flag is nonzero, by the
   * AccountInfo fields, matching the when block below.
   */
  constructor(p : Parcel) : this(p.readLong(),
      p.readString()!!,
      p.readString()!!,
      if (p.readInt() == 0) null else AccountInfo.CREATOR.createFromParcel(p),
      p.readString(),
      p.readString())

  override fun describeContents(): Int = 0

  override fun writeToParcel(out : Parcel, flags : Int) {
    out.writeLong(remittanceAmount)
    out.writeString(remittancePurpose)
    out.writeString(myCardHash)
    // A 0 alone marks a missing account; otherwise a 1 is followed by AccountInfo's own fields
    // written inline, with no class name.
    when {
      account == null -> out.writeInt(0)
      else -> {
        out.writeInt(1)
        account.writeToParcel(out, flags)
      }
    }
    // These nullable strings need no flag, since writeString records null itself and readString
    // returns it.
    out.writeString(myCardId)
    out.writeString(previousMyCardId)
  }

  companion object CREATOR : Parcelable.Creator<RemittanceCardSettingReq> {
    override fun createFromParcel(p : Parcel) : RemittanceCardSettingReq {
      return RemittanceCardSettingReq(p)
    }

    override fun newArray(size : Int) : Array<RemittanceCardSettingReq?> {
      return Array(size) { null }
    }
  }
}
