/*
 * Packs a saving-deposit card setting into a Parcel as one Long followed by six strings, read back
 * by the Parcel constructor in exactly the order writeToParcel writes them.
 */
package app.request

import android.os.Parcel
import android.os.Parcelable

data class SavingDepositCardSettingReq(val goalAmount: Long,
                                       val myCardHash: String,
                                       val branchNo: String?,
                                       val accountNo: String?,
                                       val savingGoal: String?,
                                       val myCardId: String?,
                                       val previousMyCardId: String?) : Parcelable {

  /**
   * Only the second value, myCardHash, is forced non-null with !!; the other five strings may come
   * back null, so reordering either side would shift values into the wrong fields.
   */
  constructor(p : Parcel)
      : this(p.readLong(), p.readString()!!, p.readString(), p.readString(), p.readString(), p.readString(), p.readString())

  override fun describeContents() = 0

  override fun writeToParcel(out : Parcel, flags : Int) {
    out.writeLong(goalAmount)
    out.writeString(myCardHash)
    out.writeString(branchNo)
    out.writeString(accountNo)
    out.writeString(savingGoal)
    out.writeString(myCardId)
    out.writeString(previousMyCardId)
  }

  companion object CREATOR : Parcelable.Creator<SavingDepositCardSettingReq> {
    override fun createFromParcel(p : Parcel) = SavingDepositCardSettingReq(p)

    /**
     * Returns an array of the given size with every slot null, as Parcelable.Creator expects.
     */
    override fun newArray(size : Int) = arrayOfNulls<SavingDepositCardSettingReq?>(size)
  }
}
