/*
 * Maps notice-category codes to enum constants and lets them travel through an Android Parcel.
 * Parcelling writes the constant's name, not its code, so createFromParcel rebuilds the constant
 * with valueOf. fromValue is the separate lookup that starts from a code string.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

enum class AppriseTypeCd(val value: String) : Parcelable {

    /**
     * 01:案内
     */
    Guidance(value = "01"),

    /**
     * 02:警告
     */
    Warning(value = "02"),

    /**
     * 04:振込不可
     */
    TransferImpossible(value = "04"),

    /**
     * 11:重要なお知らせ
     */
    ImportantNotices(value = "11"),

    /**
     * 17:融資不可
     */
    LoanImpossible(value = "17"),

    /**
     * 24:ウィジェット文言
     */
    WidgetNotices(value = "24"),
    ;

    private class AppriseTypeCreator : Parcelable.Creator<AppriseTypeCd> {
        override fun createFromParcel(parcel: Parcel): AppriseTypeCd {
            return AppriseTypeCd.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AppriseTypeCd?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the name, for example "Warning" rather than "02", because valueOf in
        // createFromParcel only accepts names.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppriseTypeCd> = AppriseTypeCreator()

        /**
         * Searches values() one by one, so "04" gives TransferImpossible, while a code that
         * matches no constant, such as "03", throws IllegalArgumentException.
         */
        fun fromValue(id: String): AppriseTypeCd =
            values().firstOrNull { it.value == id }
                ?: throw IllegalArgumentException("Not found value $id in ${javaClass.simpleName}.")
    }
}
