/*
 * Defines two Parcelable transaction kinds, Deposit and Withdrawal, with the same ten fields and
 * duplicated parcel, equals and hashCode code. Each writer emits amount, then seven strings, then
 * needUpdate as an int, then a presence int and, only when present, a long for the balance after
 * the transaction. Each Parcel constructor consumes that same sequence. A field change must
 * therefore be mirrored in writer, reader, equals and hashCode of both subtypes. InquiryResult
 * stores these objects with writeParcelable, which records the concrete class so readParcelable
 * can pick the matching CREATOR.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Both subtypes carry the same fields and share one parcel layout. A Deposit and a Withdrawal with
 * identical values are still unequal, because each equals checks its own type.
 */
sealed class TransactionDetail(): Parcelable {

    abstract val amount: Long

    abstract val inquiryYearMonth: String
    abstract val date: String
    abstract val transactionNo : String
    abstract val summary: String?
    abstract val memo: String?
    abstract val cacheUpdateDate: String
    abstract val authCode: String?
    abstract val needUpdate: Boolean
    /**
     * The only nullable Long here. Because Parcel has no nullable long, it is written as a 0/1
     * flag followed by an optional value.
     */
    abstract val depositBalanceAfterTransaction: Long?

    data class Deposit(
        override val amount: Long,
        override val inquiryYearMonth: String,
        override val date: String,
        override val transactionNo: String,
        override val summary: String?,
        override val memo: String?,
        override val cacheUpdateDate: String,
        override val authCode: String?,
        override val needUpdate: Boolean,
        override val depositBalanceAfterTransaction: Long?
    ): TransactionDetail() , Parcelable {
        // inquiryYearMonth, date, transactionNo and cacheUpdateDate are read with !!, so a null in
        // any of them throws NullPointerException. summary, memo and authCode accept null. The
        // reads run left to right in exactly the order writeToParcel wrote them.
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() !=0 ,
            if(0 == parcel.readInt()) null else parcel.readLong()
        )

        // Each write must stay in step with the constructor above. Swapping two strings would not
        // fail, but it would silently load the values into the wrong fields.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(amount)
            dest.writeString(inquiryYearMonth)
            dest.writeString(date)
            dest.writeString(transactionNo)
            dest.writeString(summary)
            dest.writeString(memo)
            dest.writeString(cacheUpdateDate)
            dest.writeString(authCode)
            // The reader treats any nonzero int as true, so only 1 or 0 is ever written here.
            dest.writeInt( if (needUpdate) 1 else 0 )
            // A null balance writes just 0. A balance of 1500 writes 1 and then 1500. The reader
            // takes the long only when the flag is nonzero, so the null case consumes one int and
            // no long.
            if (null == depositBalanceAfterTransaction) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)
                // The smart cast from Long? to Long compiles because the property is a val of this
                // class with no custom getter.
                dest.writeLong(depositBalanceAfterTransaction)
            }
        }

        override fun describeContents() : Int = 0



        companion object CREATOR : Parcelable.Creator<Deposit> {
            override fun createFromParcel(parcel: Parcel): Deposit {
                return Deposit(parcel)
            }

            override fun newArray(size: Int): Array<Deposit?> {
                return arrayOfNulls(size)
            }
        }

        // Compares all ten fields in declaration order and returns false at the first mismatch.
        // Nullable fields compare equal when both are null.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Deposit) return false

            if (amount != other.amount) return false
            if (inquiryYearMonth != other.inquiryYearMonth) return false
            if (date != other.date) return false
            if (transactionNo != other.transactionNo) return false
            if (summary != other.summary) return false
            if (memo != other.memo) return false
            if (cacheUpdateDate != other.cacheUpdateDate) return false
            if (authCode != other.authCode) return false
            if (needUpdate != other.needUpdate) return false
            if (depositBalanceAfterTransaction != other.depositBalanceAfterTransaction) return false

            return true
        }

        // Starts from amount and folds each later field as 31 * result + fieldHash. Null fields
        // contribute 0 and needUpdate contributes 1 or 0. For example, with result r so far,
        // needUpdate true makes the next value 31 * r + 1. Withdrawal uses the same formula, so a
        // Deposit and a Withdrawal with equal values share a hash code but are still unequal.
        override fun hashCode(): Int {
            var result = amount.hashCode()
            result = 31 * result + inquiryYearMonth.hashCode()
            result = 31 * result + date.hashCode()
            result = 31 * result + transactionNo.hashCode()
            result = 31 * result + (summary?.hashCode() ?: 0)
            result = 31 * result + (memo?.hashCode() ?: 0)
            result = 31 * result + cacheUpdateDate.hashCode()
            result = 31 * result + (authCode?.hashCode() ?: 0)
            result = 31 * result + (if (needUpdate) 1 else 0)
            result = 31 * result + (depositBalanceAfterTransaction?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Field-for-field twin of Deposit. Only the class identity differs, and writeParcelable
     * preserves that identity.
     */
    data class Withdrawal(
        override val amount: Long,
        override val inquiryYearMonth: String,
        override val date: String,
        override val transactionNo: String,
        override val summary: String?,
        override val memo: String?,
        override val cacheUpdateDate: String,
        override val authCode: String?,
        override val needUpdate: Boolean,
        override val depositBalanceAfterTransaction: Long?
    ): TransactionDetail() , Parcelable {
        /**
         * Same read sequence and !! rules as Deposit's Parcel constructor.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() !=0 ,
            if(0 == parcel.readInt()) null else parcel.readLong()
        )

        /**
         * Must stay byte-for-byte in step with Deposit's writer so both types keep the same
         * layout.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(amount)
            dest.writeString(inquiryYearMonth)
            dest.writeString(date)
            dest.writeString(transactionNo)
            dest.writeString(summary)
            dest.writeString(memo)
            dest.writeString(cacheUpdateDate)
            dest.writeString(authCode)
            dest.writeInt( if (needUpdate) 1 else 0 )
            // Same 0/1 presence flag before the optional balance as in Deposit.
            if (null == depositBalanceAfterTransaction) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)
                dest.writeLong(depositBalanceAfterTransaction)
            }
        }

        override fun describeContents() : Int = 0

        companion object CREATOR : Parcelable.Creator<Withdrawal> {
            override fun createFromParcel(parcel: Parcel): Withdrawal {
                return Withdrawal(parcel)
            }

            override fun newArray(size: Int): Array<Withdrawal?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The type check accepts only Withdrawal. The ten field comparisons then mirror
         * Deposit.equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Withdrawal) return false

            if (amount != other.amount) return false
            if (inquiryYearMonth != other.inquiryYearMonth) return false
            if (date != other.date) return false
            if (transactionNo != other.transactionNo) return false
            if (summary != other.summary) return false
            if (memo != other.memo) return false
            if (cacheUpdateDate != other.cacheUpdateDate) return false
            if (authCode != other.authCode) return false
            if (needUpdate != other.needUpdate) return false
            if (depositBalanceAfterTransaction != other.depositBalanceAfterTransaction) return false

            return true
        }

        /**
         * Same 31-multiplier fold in the same field order as Deposit.hashCode, keeping it
         * consistent with equals above.
         */
        override fun hashCode(): Int {
            var result = amount.hashCode()
            result = 31 * result + inquiryYearMonth.hashCode()
            result = 31 * result + date.hashCode()
            result = 31 * result + transactionNo.hashCode()
            result = 31 * result + (summary?.hashCode() ?: 0)
            result = 31 * result + (memo?.hashCode() ?: 0)
            result = 31 * result + cacheUpdateDate.hashCode()
            result = 31 * result + (authCode?.hashCode() ?: 0)
            result = 31 * result + (if (needUpdate) 1 else 0)
            result = 31 * result + (depositBalanceAfterTransaction?.hashCode() ?: 0)
            return result
        }
    }
}
