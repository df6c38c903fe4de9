/*
 * Models an inquiry result as exactly one of three Parcelable shapes. Local carries details, an
 * optional next transaction number, the year-month and an optional busy message. Remote adds a
 * cacheUpdateDate. NoData carries only the year-month and busy message. Local and Remote store
 * their detail list as a count followed by each item. Their Parcel constructors rebuild the list
 * through readDetails before reading their strings in the order writeToParcel wrote them.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

sealed class InquiryResult() : Parcelable {

    abstract val details: List<TransactionDetail>
    abstract val nextTransactionNo: String?
    abstract val inquiryYearMonth: String
    abstract val busyMsg: String?

    data class Local(
        override val details: List<TransactionDetail>,
        override val nextTransactionNo: String?,
        override val inquiryYearMonth: String,
        override val busyMsg: String?
    ) : InquiryResult(){
        // Arguments are evaluated left to right, which reproduces the write order: details, then
        // nextTransactionNo, then inquiryYearMonth (must be non-null because of !!), then busyMsg.
        constructor(parcel: Parcel) : this(
            readDetails(parcel, Local::class.java.classLoader),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The size is written first because readDetails needs it to know how many
            // readParcelable calls to make.
            dest.writeInt(details.size)
            for (detail in details) {
                // writeParcelable records each item's class name, so Deposit and Withdrawal items
                // come back as their own subtypes.
                dest.writeParcelable(detail, flags)
            }
            dest.writeString(nextTransactionNo)
            dest.writeString(inquiryYearMonth)
            dest.writeString(busyMsg)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Local> {
            override fun createFromParcel(parcel: Parcel): Local {
                return Local(parcel)
            }

            override fun newArray(size: Int): Array<Local?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Remote(
        override val details : List<TransactionDetail>,
        override val nextTransactionNo: String?,
        override val inquiryYearMonth : String,
        val cacheUpdateDate: String,
        override val busyMsg: String?
    ): InquiryResult(){
        /**
         * Remote's read order is details, nextTransactionNo, inquiryYearMonth, cacheUpdateDate,
         * busyMsg. The two middle strings use !!, so a null in either throws.
         */
        constructor(parcel: Parcel) : this(
            readDetails(parcel, Remote::class.java.classLoader),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(details.size)
            for (detail in details) {
                // Uses the same per-item writeParcelable step as Local, so readDetails can read
                // both.
                dest.writeParcelable(detail, flags)
            }
            dest.writeString(nextTransactionNo)
            dest.writeString(inquiryYearMonth)
            dest.writeString(cacheUpdateDate)
            dest.writeString(busyMsg)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Remote> {
            override fun createFromParcel(parcel: Parcel): Remote {
                return Remote(parcel)
            }

            override fun newArray(size: Int): Array<Remote?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class NoData(
        override val inquiryYearMonth: String,
        override val busyMsg: String?
    ): InquiryResult(){
        /**
         * Only two strings are parcelled. A parcel written by Local or Remote would not match this
         * layout.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()
        )

        /**
         * These values are fixed here and never parcelled, so every NoData, including one read
         * from a parcel, has no details and no next transaction number.
         */
        override val details: List<TransactionDetail> = listOf()
        override val nextTransactionNo: String? = null

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(inquiryYearMonth)
            dest.writeString(busyMsg)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<NoData> {
            override fun createFromParcel(parcel: Parcel): NoData {
                return NoData(parcel)
            }

            override fun newArray(size: Int): Array<NoData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

// Reads a size-prefixed list of parcelable transaction details.
private fun readDetails(parcel: Parcel, loader: ClassLoader?): List<TransactionDetail> {
    // With size 3, exactly three readParcelable calls follow, each using loader to resolve the
    // item's recorded class.
    val size = parcel.readInt()
    // The element type is nullable because readParcelable returns a nullable value.
    val list = ArrayList<TransactionDetail?>(size)
    for (i in 0 until size) {
        list.add(parcel.readParcelable(loader))
    }
    // Local and Remote write only non-null items, so the list read back holds non-null
    // TransactionDetail objects and matches the declared type.
    @Suppress("UNCHECKED_CAST")
    return list as List<TransactionDetail>
}
