/*
 * Models one statement transaction as a sealed Parcelable with a deposit variant and a withdrawal
 * variant. Both share the date, number, amount, description and memo, and they differ only in the
 * category type. Each variant writes the date and its category inline by calling their own
 * writeToParcel. Its creator therefore reads them back by position with the matching creator, and
 * the field order in writeToParcel and createFromParcel must match exactly.
 */
package api.deposit.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.date.LocalDateContainer
import jp.co.qualatro.rgra.mpp.domain.repository.deposit.model.DepositTransactionCategory

sealed interface DepositTransaction : Parcelable {

    //取引日
    val date: LocalDateContainer

    //取引番号
    val transactionNumber: String

    val amount: Long

    /**
     * description and memo may be null; Parcel.writeString and readString carry null themselves,
     * so no flag int is needed as it is for DepositStatementInfo.count.
     */
    val description: String?

    val memo: String?

    data class DepositRecord(
        override val date: LocalDateContainer,
        override val transactionNumber: String,
        val depositTransactionCategory: DepositTransactionCategory.Deposit,
        override val amount:Long,
        override val description: String?,
        override val memo: String?
    ) : DepositTransaction {

        // Labels the record as "Deposit" rather than with the class name, replacing the toString
        // the data class would generate.
        override fun toString(): String {
            return "Deposit(date=$date, transactionNumber=$transactionNumber, " +
                "depositTransactionCategory=$depositTransactionCategory, amount=$amount, " +
                "description=$description, memo=$memo)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The date is written without a class name, so DepositRecordCreator must read it
            // first, with the LocalDateContainer creator, before the transaction number.
            date.writeToParcel(out, flags)
            out.writeString(transactionNumber)
            depositTransactionCategory.writeToParcel(out, flags)
            out.writeLong(amount)
            out.writeString(description)
            out.writeString(memo)
        }

        class DepositRecordCreator : Parcelable.Creator<DepositRecord> {
            override fun createFromParcel(parcel: Parcel): DepositRecord {
                // parcelableCreator from kotlinx.parcelize looks up the CREATOR of
                // LocalDateContainer; the transaction number gets a non-null assertion because
                // writeToParcel never writes null there, while description and memo stay nullable.
                return DepositRecord(
                    parcelableCreator<LocalDateContainer>().createFromParcel(parcel),
                    parcel.readString()!!,
                    DepositTransactionCategory.Deposit.CREATOR.createFromParcel(parcel),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DepositRecord?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<DepositRecord> = DepositRecordCreator()
        }

    }

    /**
     * Mirrors DepositRecord with a withdrawal category; the parcel layout has the same field
     * order, but the category is read back with DepositTransactionCategory.Withdrawal.CREATOR.
     */
    data class WithdrawRecord(
        override val date: LocalDateContainer,
        override val transactionNumber: String,
        val depositTransactionCategory: DepositTransactionCategory.Withdrawal,
        override val amount:Long,
        override val description: String?,
        override val memo: String?
    ) : DepositTransaction {

        override fun toString(): String {
            return "Withdraw(date=$date, transactionNumber=$transactionNumber, " +
                "depositTransactionCategory=$depositTransactionCategory, amount=$amount, " +
                "description=$description, memo=$memo)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            date.writeToParcel(out, flags)
            out.writeString(transactionNumber)
            // The category takes the third position in the parcel, between the transaction number
            // and the amount, and WithdrawRecordCreator reads it at that same point.
            depositTransactionCategory.writeToParcel(out, flags)
            out.writeLong(amount)
            out.writeString(description)
            out.writeString(memo)
        }

        class WithdrawRecordCreator : Parcelable.Creator<WithdrawRecord> {
            override fun createFromParcel(parcel: Parcel): WithdrawRecord {
                return WithdrawRecord(
                    parcelableCreator<LocalDateContainer>().createFromParcel(parcel),
                    parcel.readString()!!,
                    DepositTransactionCategory.Withdrawal.CREATOR.createFromParcel(parcel),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<WithdrawRecord?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<WithdrawRecord> = WithdrawRecordCreator()
        }

    }
}
