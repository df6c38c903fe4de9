/*
 * Four branch categories keyed by a one-character id; parcelling stores the constant's name, while
 * fromId resolves an id.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

enum class BranchCategory(val id: String) : Parcelable {
    Joyo("0"),
    Ashikaga("1"),
    JoyoAtm("2"),
    AshikagaAtm("3");

    private class BranchCategoryCreator : Parcelable.Creator<BranchCategory> {
        override fun createFromParcel(parcel: Parcel): BranchCategory {
            return BranchCategory.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BranchCategory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BranchCategory> = BranchCategoryCreator()

        /**
         * "2" gives JoyoAtm; an id that matches no constant, such as "4", makes first throw
         * NoSuchElementException.
         */
        fun fromId(id: String): BranchCategory = values().first { it.id == id }
    }
}
