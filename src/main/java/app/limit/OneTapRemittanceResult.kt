package app.limit

import android.os.Parcel
import android.os.Parcelable

data class OneTapRemittanceResult(
    val status: RemittanceStatus
) : Parcelable {

    override fun describeContents() = 0

    /**
     * 自身をシリアル化する
     * @param dest Parcel
     * @param flags Integer
     * @return Unit
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable writes the class name before the data, which lets the reader restore the
        // right RemittanceStatus subtype. A null status read back fails the !! and throws.
        dest.writeParcelable(status, flags)
    }

    /**
     * 自身をデシリアライズする
     */
    companion object CREATOR : Parcelable.Creator<OneTapRemittanceResult> {

        /**
         * 自身をデシリアライズする
         * @return OneTapRemittanceResult
         */
        override fun createFromParcel(source: Parcel) = OneTapRemittanceResult(
            status = source.readParcelable(
                OneTapRemittanceResult::class.java.classLoader
            )!!
        )

        /**
         * newArray
         * @param size Integer
         * @return Array<OneTapRemittanceResult?>
         */
        override fun newArray(size: Int) = arrayOfNulls<OneTapRemittanceResult>(size)
    }
}
