/*
 * Holds a current and a maximum remittance limit as two longs, written and read back with
 * currentLimit first.
 */
package app.limit

import android.os.Parcel
import android.os.Parcelable

data class RemittanceLimitInfo(
    val currentLimit: Long,
    val maxLimit: Long
) : Parcelable {

    override fun describeContents() = 0

    /**
     * 自身をシリアル化する
     * @param dest Parcel
     * @param flags Integer
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Both values share a type, so any mismatch with createFromParcel's order returns the
        // limits exchanged and raises no error.
        dest.writeLong(currentLimit)
        dest.writeLong(maxLimit)
    }

    /**
     * 自身をデシリアライズする
     */
    companion object CREATOR : Parcelable.Creator<RemittanceLimitInfo> {

        /**
         * 自身をデシリアライズする
         * @return RemittanceLimitInfo
         */
        override fun createFromParcel(source: Parcel) = RemittanceLimitInfo(
            currentLimit = source.readLong(),
            maxLimit = source.readLong()
        )

        /**
         * newArray
         * @param size Integer
         * @return Array<RemittanceLimitInfo?>
         */
        override fun newArray(size: Int) = arrayOfNulls<RemittanceLimitInfo>(size)
    }
}
