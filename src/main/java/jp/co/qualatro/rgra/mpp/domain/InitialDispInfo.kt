/*
 * Holds the same screen type and next display pair as InitialDisp, but without a transaction id.
 * Both properties are private and are exposed through read-only getters. The parcel layout is the
 * two nested values back to back, so it differs from InitialDisp's layout only by lacking the
 * trailing string.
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
data class InitialDispInfo(
    private val initialScreenType: InitialScreenType,
    private val nextDisp: NextDisp,
) : Parcelable {
    /**
     * screenType and disp return the private constructor properties. The data-class equals, copy
     * and toString still use the private names.
     */
    val screenType: InitialScreenType
        get() = initialScreenType
    val disp: NextDisp
        get() = nextDisp

    private class DispInfoCreator : Parcelable.Creator<InitialDispInfo> {
        override fun createFromParcel(parcel: Parcel): InitialDispInfo {
            return InitialDispInfo(
                initialScreenType = InitialScreenType.CREATOR.createFromParcel(parcel),
                nextDisp = NextDisp.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<InitialDispInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in the same order that DispInfoCreator reads them; nothing follows the
     * next display.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        initialScreenType.writeToParcel(out, flags)
        nextDisp.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitialDispInfo> = DispInfoCreator()
    }
}
