/*
 * Initial display data that combines a screen type, the next display and a transaction id. It is
 * parcelled by delegating to the nested types' own writeToParcel and CREATOR. The nested values
 * are written inline with no length or marker, so reading must follow the exact write order.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * 初期表示情報
 *
 * @property initialScreenType 初期画面タイプ
 * @property nextDisp 次の表示
 */
data class InitialDisp(
    val initialScreenType: InitialScreenType,
    val nextDisp: NextDisp,
    val trxId: String,
) : Parcelable {
    private class InitialDispCreator : Parcelable.Creator<InitialDisp> {
        override fun createFromParcel(parcel: Parcel): InitialDisp {
            // Each nested CREATOR consumes its own part of the parcel, leaving the position at the
            // next field, so trxId must be read last.
            return InitialDisp(
                initialScreenType = InitialScreenType.CREATOR.createFromParcel(parcel),
                nextDisp = NextDisp.CREATOR.createFromParcel(parcel),
                trxId = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<InitialDisp?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must mirror createFromParcel: screen type, next display, then trxId. Swapping any
     * two fields would make every later field read wrong.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        initialScreenType.writeToParcel(out, flags)
        nextDisp.writeToParcel(out, flags)
        out.writeString(trxId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitialDisp> = InitialDispCreator()
    }
}
