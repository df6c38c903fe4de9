/*
 * Models the two kinds of deposit statement inquiry request and makes each parcelable.
 * FirstRequest carries the search inputs: an optional keyword, an optional period, a required
 * transaction type list and an optional record count. PagingRequest carries an optional next
 * transaction number and a required search condition string. Each subclass writes its fields in a
 * fixed order, and its Creator reads them back in that same order, so any field change must be
 * made in both writeToParcel and createFromParcel.
 */
package api.deposit.model

import android.os.Parcel
import android.os.Parcelable
import app.input.parsers.SearchKeyword

/**
 * Deposit statement search (request model)
 *
 */
sealed class InquiryRequest: Parcelable {
    /**
     * Request for the first inquiry
     *
     */
    class FirstRequest(val keyword: SearchKeyword?, val inquiryPeriod: InquiryPeriod?,
                       val transactionType: DepositCategoryList, val recordCount: Long?): InquiryRequest()
    {
        companion object {
            @JvmField
            val CREATOR = FirstRequestCreator()
        }

        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is FirstRequest) return false
            if(keyword != other.keyword) return false
            if(inquiryPeriod != other.inquiryPeriod) return false
            if(transactionType != other.transactionType) return false
            if(recordCount != other.recordCount) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the 31-multiplier combination. Null optional fields contribute 0, and
            // transactionType is non-null so it is hashed directly.
            var result = keyword?.hashCode() ?: 0
            result = 31 * result + (inquiryPeriod?.hashCode() ?: 0)
            result = 31 * result + transactionType.hashCode()
            result = 31 * result + (recordCount?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FirstRequest(keyword=$keyword, inquiryPeriod=$inquiryPeriod," +
                    " transactionType=$transactionType, recordCount=$recordCount)"
        }

        override fun describeContents(): Int = 0

        /**
         * Layout is the keyword flag (plus data), the period flag (plus data), transactionType via
         * writeParcelable, then the recordCount flag (plus long). A 0 flag means null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if(keyword == null) { out.writeInt(0) }
            else {
                out.writeInt(1)
                keyword.writeToParcel(out, flags)
            }
            if(inquiryPeriod == null) { out.writeInt(0) }
            else {
                out.writeInt(1)
                inquiryPeriod.writeToParcel(out, flags)
            }
            // writeParcelable records the class name ahead of the data, so the reader needs a
            // class loader to rebuild the object.
            out.writeParcelable(transactionType, flags)
            if(recordCount == null) { out.writeInt(0) }
            else {
                out.writeInt(1)
                out.writeLong(recordCount)
            }
        }

        class FirstRequestCreator: Parcelable.Creator<FirstRequest>
        {
            override fun createFromParcel(parcel: Parcel): FirstRequest
            {
                // The nested CREATORs are called directly because keyword and period were written
                // with their own writeToParcel, with no class-name header.
                val searchKeyword = if(parcel.readInt() == 0) null else { SearchKeyword.CREATOR.createFromParcel(parcel) }
                val inquiryPeriod = if(parcel.readInt() == 0) null else { InquiryPeriod.CREATOR.createFromParcel(parcel) }
                // transactionType is non-null, so a null read here throws instead of building a
                // request without it.
                val depositCategoryList = parcel.readParcelable<DepositCategoryList>(FirstRequest::class.java.classLoader)!!
                // A non-zero flag means a long follows. For example, flag 1 followed by 50 gives
                // recordCount 50, while flag 0 gives null and reads nothing more.
                val depositTransactionRecordCount = if(parcel.readInt() != 0) { parcel.readLong() } else { null }

                return FirstRequest(
                    searchKeyword,
                    inquiryPeriod,
                    depositCategoryList,
                    depositTransactionRecordCount
                )
            }

            /**
             * arrayOfNulls gives a typed array of the requested size filled with null, as
             * Parcelable.Creator expects.
             */
            override fun newArray(size: Int): Array<FirstRequest?> = arrayOfNulls(size)
        }
    }

    /**
     * Follow-up inquiry requests
     *
     */
    class PagingRequest(val nextTransactionNumber: String?, val searchCondition: String): InquiryRequest()
    {
        companion object {
            @JvmField
            val CREATOR = PagingRequestCreator()
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is PagingRequest) return false
            if(nextTransactionNumber != other.nextTransactionNumber) return false
            if(searchCondition != other.searchCondition) return false

            return true
        }

        override fun hashCode(): Int {
            var result = nextTransactionNumber?.hashCode() ?: 0
            result = 31 * result + searchCondition.hashCode()
            return result
        }

        override fun toString(): String {
            return "PagingRequest(nextTransactionNumber=$nextTransactionNumber, searchCondition=$searchCondition" +
                    ")"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeString encodes null by itself, so unlike FirstRequest this writes no separate
            // presence flag.
            out.writeString(nextTransactionNumber)
            out.writeString(searchCondition)
        }

        class PagingRequestCreator: Parcelable.Creator<PagingRequest>
        {
            override fun createFromParcel(parcel: Parcel): PagingRequest
            {
                val nextTransactionNumber = parcel.readString()
                // searchCondition was written from a non-null String, so the !! fails only when
                // the parcel does not match this layout.
                val searchCondition = parcel.readString()!!

                return PagingRequest(
                    nextTransactionNumber,
                    searchCondition
                )
            }

            override fun newArray(size: Int): Array<PagingRequest?> = arrayOfNulls(size)
        }
    }
}
