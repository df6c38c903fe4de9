/*
 * Models a fixed-deposit balance in one of two shapes: a plain Balance, or a Savings balance that
 * may carry a nested Condition. Each shape can be passed in an Android Parcel. Every class writes
 * its fields in a fixed order in writeToParcel, and its CREATOR reads them back in that same
 * order, so the two must change together. A nullable value is preceded by an Int flag, 0 for null
 * and 1 for present. Equality and hashing are written by hand over all fields, and hashes are
 * combined by multiplying by 31.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * 定期預金残高
 */
sealed class FixedDepositBalance : Parcelable {

    /**
     * 定期預金
     *
     * @property depositBalance 預金残高
     * @property currentDateTime 現在データ取得日時
     */
    class Balance(
        val depositBalance: Long,
        val currentDateTime: String
    ) : FixedDepositBalance() {

        override fun describeContents(): Int = 0

        /**
         * Compares exact classes, so a Balance never equals a Savings, even with the same balance
         * and time. Savings and Condition follow the same rule.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other != null && this::class == other::class) {
                other as Balance

                if (depositBalance != other.depositBalance) return false
                if (currentDateTime != other.currentDateTime) return false

                return true
            }

            return false
        }

        /**
         * Combines the two field hashes as h(balance) * 31 + h(time), so two Balances that are
         * equal also hash the same, as equals requires.
         */
        override fun hashCode(): Int {
            var result = depositBalance.hashCode()
            result = result * 31 + currentDateTime.hashCode()
            return result
        }

        override fun toString(): String {
            return "Balance(depositBalance=$depositBalance, currentDateTime=$currentDateTime)"
        }

        /**
         * Writes the Long before the String because createFromParcel reads them in that order;
         * swapping either side would misread the parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(depositBalance)
            dest.writeString(currentDateTime)
        }

        companion object CREATOR : Parcelable.Creator<Balance> {
            override fun createFromParcel(parcel: Parcel): Balance {
                // The !! turns a null string in the parcel into a NullPointerException.
                // writeToParcel only writes the non-null currentDateTime, so a parcel it produced
                // always holds a string here.
                return Balance(parcel.readLong(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Balance?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 積立預金
     *
     * @property depositBalance 預金残高
     * @property currentDateTime 現在データ取得日時
     * @property condition 申込状況
     */
    class Savings(
        val depositBalance: Long,
        val currentDateTime: String,
        val condition: Condition?
    ) : FixedDepositBalance() {

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other != null && this::class == other::class) {
                other as Savings

                if (depositBalance != other.depositBalance) return false
                if (currentDateTime != other.currentDateTime) return false
                // Compares condition with !=, which calls Condition.equals and treats two nulls as
                // equal.
                if (condition != other.condition) return false

                return true
            }

            return false
        }

        override fun hashCode(): Int {
            var result = depositBalance.hashCode()
            result = result * 31 + currentDateTime.hashCode()
            // A null condition adds 0, so Savings(100, t, null) hashes as (h(100) * 31 + h(t)) *
            // 31.
            result = result * 31 + (condition?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Savings(depositBalance=$depositBalance, currentDateTime=$currentDateTime, condition=$condition)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(depositBalance)
            dest.writeString(currentDateTime)
            // Flag 0 means no Condition follows; flag 1 is followed by the Condition's own fields,
            // which matches the readInt check in Savings.createFromParcel.
            if (condition == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                condition.writeToParcel(dest, flags)
            }
        }

        /**
         * 申込状況
         *
         * @property availableChangeType 変更可否区分
         * @property transferDate 引落基準日
         * @property usuallyMonthTransferAmount 定期積立金額
         * @property isAvailableInquiry 照会可否
         */
        class Condition(
            val availableChangeType: ChangeType,
            val transferDate: DayOfMonth?,
            val usuallyMonthTransferAmount: Long?,
            val isAvailableInquiry: Boolean
        ) : Parcelable {

            override fun describeContents(): Int = 0

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other != null && this::class == other::class) {
                    other as Condition

                    if (availableChangeType != other.availableChangeType) return false
                    if (transferDate != other.transferDate) return false
                    if (usuallyMonthTransferAmount != other.usuallyMonthTransferAmount) return false
                    if (isAvailableInquiry != other.isAvailableInquiry) return false

                    return true
                }

                return false
            }

            override fun hashCode(): Int {
                var result = availableChangeType.hashCode()
                result = result * 31 + (transferDate?.hashCode() ?: 0)
                result = result * 31 + (usuallyMonthTransferAmount?.hashCode() ?: 0)
                // The Boolean adds 1 for true and 0 for false, the same Int form it takes in the
                // parcel.
                result = result * 31 + (if (isAvailableInquiry) 1 else 0)
                return result
            }

            override fun toString(): String {
                return "Condition(availableChangeType=$availableChangeType, " +
                        "transferDate=$transferDate, " +
                        "usuallyMonthTransferAmount=$usuallyMonthTransferAmount, " +
                        "isAvailableInquiry=$isAvailableInquiry)"
            }

            /**
             * Writes, in order, the ChangeType name, the transferDate flag and value, the amount
             * flag and Long, and finally the inquiry flag as an Int; createFromParcel reads
             * exactly this sequence.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                availableChangeType.writeToParcel(dest, flags)
                if (transferDate == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    // transferDate writes its own fields, so DayOfMonth.CREATOR must read back
                    // exactly what it wrote or the flags that follow fall out of line.
                    transferDate.writeToParcel(dest, flags)
                }
                if (usuallyMonthTransferAmount == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeLong(usuallyMonthTransferAmount)
                }
                dest.writeInt(if (isAvailableInquiry) 1 else 0)
            }

            companion object CREATOR : Parcelable.Creator<Condition> {
                override fun createFromParcel(parcel: Parcel): Condition {
                    // Kotlin evaluates arguments left to right, which keeps these reads in writing
                    // order; reordering the constructor parameters would reorder the reads as
                    // well.
                    return Condition(
                        ChangeType.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else DayOfMonth.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Condition?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * 変更可否区分
             */
            enum class ChangeType(val code: String) : Parcelable {
                /** 変更・解約可 */
                ChangeAndCancel("0"),
                /** 変更のみ可 */
                OnlyChange("1"),
                /** 変更・解約不可 */
                Unavailable("2"),
                Start("3");

                override fun describeContents(): Int = 0

                /**
                 * Writes only the constant's name, not its code, so renaming a constant changes
                 * both what is written and what valueOf accepts.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(name)
                }

                companion object CREATOR : Parcelable.Creator<ChangeType> {
                    override fun createFromParcel(parcel: Parcel): ChangeType {
                        // valueOf throws IllegalArgumentException for a name that matches no
                        // constant, and !! throws if the string read is null.
                        return ChangeType.valueOf(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<ChangeType?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Savings> {
            override fun createFromParcel(parcel: Parcel): Savings {
                // Reads the balance, then the time, then the Condition flag; a 0 flag leaves
                // condition null and reads nothing more from the parcel.
                return Savings(
                    parcel.readLong(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else Condition.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Savings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
