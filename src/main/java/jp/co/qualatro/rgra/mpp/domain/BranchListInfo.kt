/*
 * Packs a nullable nextId and a list of branches into a Parcel as the id, the element count, then
 * each branch in order. Reading uses that count to know how many branches follow.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class BranchListInfo(val nextId: String?, val branchList: List<Branch>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nextId)
        out.writeInt(branchList.size)
        for (x in branchList) x.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BranchListInfo> = BranchListInfoCreator()
    }

    class BranchListInfoCreator : Parcelable.Creator<BranchListInfo> {

        override fun createFromParcel(`in`: Parcel): BranchListInfo {
            val nextId = `in`.readString()
            val size = `in`.readInt()
            val branchList = ArrayList<Branch>(size)
            // Each element is rebuilt by the CREATOR that parcelableCreator finds for Branch; a
            // count of 0 yields an empty list.
            for (i in 0 until size) branchList.add(parcelableCreator<Branch>().createFromParcel(`in`))
            return BranchListInfo(nextId, branchList)
        }

        override fun newArray(size: Int): Array<BranchListInfo?> = arrayOfNulls(size)
    }
}
