/*
 * Models three account transfer operations as a sealed hierarchy, each subclass parceling its own
 * fields and exposing a fixed action code. Change and Restart write the same layout of account
 * number, DayOfMonth inline and monthly amount, while Stop writes only the account number.
 */
package app.request

import android.os.Parcel
import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.DayOfMonth

/**
 * No subclass writes a type tag or the action code itself, so code reading a parcel must already
 * know which subclass to create.
 */
sealed class TransferAction : Parcelable {

  abstract val accountNo : String

  /**
   * Fixed per subclass as "0", "1" or "2" and never parceled; it comes back correct only because
   * the right subclass is rebuilt.
   */
  abstract val actionCode : String

  data class Change(override val accountNo : String,
                    val transferDate : DayOfMonth,
                    val usuallyMonthTransferAmount : Long) : TransferAction() {

    override val actionCode = "0"

    /**
     * DayOfMonth is read through its own CREATOR from the middle of the stream, so it must consume
     * exactly what its writeToParcel wrote for the Long after it to line up.
     */
    constructor(p : Parcel)
        : this(p.readString()!!, DayOfMonth.CREATOR.createFromParcel(p), p.readLong())

    override fun describeContents() = 0

    override fun writeToParcel(out : Parcel, flags : Int) {
      out.writeString(accountNo)
      transferDate.writeToParcel(out, flags)
      out.writeLong(usuallyMonthTransferAmount)
    }

    companion object CREATOR : Parcelable.Creator<Change> {
      override fun createFromParcel(p : Parcel) = Change(p)

      override fun newArray(size : Int) = arrayOfNulls<Change?>(size)
    }
  }

  /**
   * Carries only the account number; a Stop parcel holds a single string.
   */
  data class Stop(override val accountNo : String) : TransferAction() {

    override val actionCode = "1"

    constructor(p : Parcel) : this(p.readString()!!)

    override fun describeContents() = 0

    override fun writeToParcel(out : Parcel, flags : Int) {
      out.writeString(accountNo)
    }

    companion object CREATOR : Parcelable.Creator<Stop> {
      override fun createFromParcel(p : Parcel) = Stop(p)

      override fun newArray(size : Int) = arrayOfNulls<Stop?>(size)
    }
  }

  data class Restart(override val accountNo : String,
                     val transferDate : DayOfMonth,
                     val usuallyMonthTransferAmount : Long) : TransferAction() {

    override val actionCode = "2"

    /**
     * Same byte layout as Change; only the subclass, and so the action code "2" instead of "0",
     * tells them apart.
     */
    constructor(p : Parcel)
        : this(p.readString()!!, DayOfMonth.CREATOR.createFromParcel(p), p.readLong())

    override fun describeContents() = 0

    override fun writeToParcel(out : Parcel, flags : Int) {
      out.writeString(accountNo)
      transferDate.writeToParcel(out, flags)
      out.writeLong(usuallyMonthTransferAmount)
    }

    companion object CREATOR : Parcelable.Creator<Restart> {
      override fun createFromParcel(p : Parcel) = Restart(p)

      override fun newArray(size : Int) = arrayOfNulls<Restart?>(size)
    }
  }
}
