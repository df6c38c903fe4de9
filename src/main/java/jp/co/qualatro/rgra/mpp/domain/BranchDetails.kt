/*
 * Serializes branch details to a Parcel and back, writing strings, a category, a location and a
 * feature list in one fixed sequence that the creator reads in the same sequence. Category and
 * location are written inline by their own writeToParcel and read back through their CREATOR, so
 * no type header is stored for them.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

data class BranchDetails(
    val bankCd: String,
    val branchNo: String?,
    val branchName: String,
    val category: BranchCategory,
    val location: Location,
    val branchFeatures: List<String>,
    val address: String?,
    val tel: String?,
    val atm: String?,
    val contact: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bankCd)
        out.writeString(branchNo)
        out.writeString(branchName)
        category.writeToParcel(out, flags)
        location.writeToParcel(out, flags)
        out.writeStringList(branchFeatures)
        out.writeString(address)
        out.writeString(tel)
        out.writeString(atm)
        out.writeString(contact)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BranchDetails> = BranchDetailsCreator()
    }

    class BranchDetailsCreator : Parcelable.Creator<BranchDetails> {
        override fun createFromParcel(parcel: Parcel) =
            BranchDetails(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                BranchCategory.CREATOR.createFromParcel(parcel),
                Location.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int) =
            arrayOfNulls<BranchDetails?>(size)
    }
}
