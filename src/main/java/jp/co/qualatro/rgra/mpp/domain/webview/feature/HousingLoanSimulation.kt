/*
 * Represents the housing loan simulation web view as a singleton that needs no extra auth and
 * opens "housing-loan-simulation.html".
 */
package jp.co.qualatro.rgra.mpp.domain.webview.feature

import android.os.Parcel
import android.os.Parcelable

/**
 * 住宅ローンシミュレーション機能
 *
 */
object HousingLoanSimulation : WebViewFeature() {

    override val funcId = "MFG22"
    override val funcName = "housing-loan-simulation"
    override val needResonaAuth = false

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<HousingLoanSimulation> {
        // apply reads and discards the int that writeToParcel wrote, which keeps the parcel
        // aligned, then returns the existing singleton rather than a new instance.
        override fun createFromParcel(source: Parcel) =
                HousingLoanSimulation.apply { source.readInt() }

        override fun newArray(size: Int) = arrayOfNulls<HousingLoanSimulation>(size)
    }

}
