/*
 * Models the foreign currency deposit web view feature as three Parcelable variants that share one
 * function ID, name and auth flag, and differ in the HTML page they open and in whether they carry
 * an account string. Each variant writes its fields to a Parcel in a fixed order, and its CREATOR
 * reads them back in that same order, so both sides must always be changed together. Only
 * Transaction parcels an account value; the other two fix it to null and skip it on both sides.
 */
package jp.co.qualatro.rgra.mpp.domain.webview.feature

import android.os.Parcel
import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.Currency
import jp.co.qualatro.rgra.mpp.domain.DepositRecord

/**
 * 外貨預金機能
 *
 */
sealed class ForeignCurrency : WebViewFeature() {

    override val funcId = "MFG11"
    override val funcName = "foreign-currency-deposit"
    override val needResonaAuth = false

    /**
     * 外貨預金口座
     *
     */
    abstract val foreignDeposit: String?

    /**
     * 通貨
     *
     */
    abstract val currency: Currency

    /**
     * 外貨普通預金一覧
     *
     */
    abstract val foreignOrdinaryDepositList: List<DepositRecord.ForeignOrdinaryDeposit>

    /**
     * Only the constructor parameters take part in equals, hashCode and copy, so the derived
     * htmlFile never affects equality.
     */
    data class Transaction(override val foreignDeposit: String?,
                           override val currency: Currency,
                           override val foreignOrdinaryDepositList: List<DepositRecord.ForeignOrdinaryDeposit>):
            ForeignCurrency() {

        // Resolves to "foreign-currency-deposit-transaction.html", replacing the base default of
        // funcName plus ".html".
        override val htmlFile = funcName + "-transaction.html"

        override fun describeContents() = 0

        // Writes the nullable account string first, then the currency, then the list count
        // followed by each record; createFromParcel below reads in exactly this order.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(foreignDeposit)
            currency.writeToParcel(dest, flags)
            // 件数の後に各要素を書き込む
            dest.writeInt(foreignOrdinaryDepositList.size)
            foreignOrdinaryDepositList.forEach { it.writeToParcel(dest, flags) }
        }

        companion object {
            @JvmField val CREATOR = object :Parcelable.Creator<Transaction>{

                // List(n) runs its builder n times in index order, so it reads exactly as many
                // records as the count written; a count of 0 gives an empty list.
                override fun createFromParcel(source: Parcel) =
                        Transaction(
                                source.readString(),
                                Currency.CREATOR.createFromParcel(source),
                                List(source.readInt()) { DepositRecord.ForeignOrdinaryDeposit.CREATOR.createFromParcel(source) }
                        )

                override fun newArray(size: Int) = arrayOfNulls<Transaction>(size)
            }
        }
    }

    data class OpenAccount(override val currency: Currency,
                           override val foreignOrdinaryDepositList: List<DepositRecord.ForeignOrdinaryDeposit>):
            ForeignCurrency() {

        /**
         * Fixed to null and never parcelled, so an OpenAccount never carries an account value
         * through a Parcel.
         */
        override val foreignDeposit: String? = null

        override val htmlFile = funcName + "-open-account.html"

        override fun describeContents() = 0

        /**
         * Unlike Transaction, no account string is written here, so the stream starts directly
         * with the currency.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            currency.writeToParcel(dest, flags)
            // 件数の後に各要素を書き込む
            dest.writeInt(foreignOrdinaryDepositList.size)
            foreignOrdinaryDepositList.forEach { it.writeToParcel(dest, flags) }
        }

        companion object {

            @JvmField val CREATOR = object : Parcelable.Creator<OpenAccount> {
                override fun createFromParcel(source: Parcel) =
                        OpenAccount(
                                Currency.CREATOR.createFromParcel(source),
                                List(source.readInt()) { DepositRecord.ForeignOrdinaryDeposit.CREATOR.createFromParcel(source) }
                        )

                override fun newArray(size: Int) = arrayOfNulls<OpenAccount>(size)
            }
        }
    }

    data class Detail(override val currency: Currency,
                      override val foreignOrdinaryDepositList: List<DepositRecord.ForeignOrdinaryDeposit>):
            ForeignCurrency() {

        override val foreignDeposit: String? = null

        /**
         * Resolves to "foreign-currency-deposit-detail.html".
         */
        override val htmlFile = funcName + "-detail.html"

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            currency.writeToParcel(dest, flags)
            // 件数の後に各要素を書き込む
            dest.writeInt(foreignOrdinaryDepositList.size)
            foreignOrdinaryDepositList.forEach { it.writeToParcel(dest, flags) }
        }

        companion object {

            @JvmField val CREATOR = object : Parcelable.Creator<Detail> {
                override fun createFromParcel(source: Parcel) =
                        Detail(
                                Currency.CREATOR.createFromParcel(source),
                                List(source.readInt()) { DepositRecord.ForeignOrdinaryDeposit.CREATOR.createFromParcel(source) }
                        )

                override fun newArray(size: Int) = arrayOfNulls<Detail>(size)
            }
        }
    }
}
