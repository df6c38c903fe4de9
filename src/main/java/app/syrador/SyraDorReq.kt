/*
 * Carries the fields of a request as a hand-written Parcelable whose writeToParcel and private
 * constructor walk the fields in the same order. Nested values are written inline through their
 * own writeToParcel and read back with their creators, so any mismatch in order misaligns every
 * later field. The boolean is stored as an int, and the optional mail address is preceded by a
 * presence flag.
 */
package app.syrador

import account.AccountNumber
import android.os.Parcel
import android.os.Parcelable
import app.branch.BranchNumber
import app.mail.MailAddress
import kotlinx.parcelize.parcelableCreator
import pincode.PinCode

data class SyraDorReq(
    val branchNo: BranchNumber,
    val accountNo: AccountNumber,
    val pinCode: PinCode,
    val identificationInfo: IdentificationInfo,
    val userName: String?,
    val isOverwrite: Boolean = false,
    val mailAddress: MailAddress? = null
): Parcelable {
    private constructor(parcel: Parcel) : this(
        branchNo = parcelableCreator<BranchNumber>().createFromParcel(parcel),
        accountNo = AccountNumber.CREATOR.createFromParcel(parcel),
        pinCode = PinCode.CREATOR.createFromParcel(parcel),
        identificationInfo = IdentificationInfo.CREATOR.createFromParcel(parcel),
        userName = parcel.readString(),
        isOverwrite = parcel.readInt() != 0,
        mailAddress = if (parcel.readInt() == 0) {
            // A 0 flag means no address bytes follow, so nothing more is read.
            null
        } else {
            parcelableCreator<MailAddress>().createFromParcel(parcel)
        }
    ) {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        branchNo.writeToParcel(out, flags)
        accountNo.writeToParcel(out, flags)
        pinCode.writeToParcel(out, flags)
        identificationInfo.writeToParcel(out, flags)
        // Parcel.writeString accepts null and readString returns it, so userName needs no separate
        // presence flag.
        out.writeString(userName)
        // Writes 1 or 0; the reader treats any non-zero int as true.
        out.writeInt(if (isOverwrite) { 1 } else { 0 })
        // Writes 0 alone for null; otherwise 1 followed by the address's own bytes.
        if (mailAddress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mailAddress.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SyraDorReq> {
        override fun createFromParcel(parcel: Parcel): SyraDorReq {
            return SyraDorReq(parcel)
        }

        override fun newArray(size: Int): Array<SyraDorReq?> {
            return arrayOfNulls(size)
        }
    }
}
