/*
 * Represents the remittance web view as a singleton that requires the extra auth and opens the
 * default "remittance.html" page.
 */
package jp.co.qualatro.rgra.mpp.domain.webview.feature

import android.os.Parcel
import android.os.Parcelable

/**
 * 振込機能
 *
 */
object Remittance : WebViewFeature() {

    override val funcId = "MFG30"
    override val funcName = "remittance"
    override val needResonaAuth = true

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField val CREATOR = object :Parcelable.Creator<Remittance> {
        // Consumes the int written by writeToParcel and returns the singleton itself, so identity
        // checks still hold after unparcelling.
        override fun createFromParcel(source: Parcel) =
                Remittance.apply { source.readInt() }

        override fun newArray(size: Int) = arrayOfNulls<Remittance>(size)
    }
}
