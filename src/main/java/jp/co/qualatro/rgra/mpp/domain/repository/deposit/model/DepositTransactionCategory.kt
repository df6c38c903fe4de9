/*
 * Defines transaction category codes for deposit accounts, with incoming categories in Deposit and
 * outgoing ones in Withdrawal, sharing an id and the Parcelable contract. Each enum writes its
 * constant name to a parcel, not its id, and restores it with valueOf.
 */
package jp.co.qualatro.rgra.mpp.domain.repository.deposit.model

import android.os.Parcel
import android.os.Parcelable

interface DepositTransactionCategory : Parcelable {
    /**
     * The code string is never parcelled, so changing an id does not affect parcels, but renaming
     * a constant does.
     */
    val id: String

    /**
     * Deposit ids run from 31 to 38, plus 98, so none clash with Withdrawal ids.
     */
    enum class Deposit(override val id: String) : DepositTransactionCategory {
        Transfer("31"),
        ATM("32"),
        Salary("33"),
        Interest("34"),
        Pension("35"),
        MutualFund("36"),
        Loan("37"),
        Dividends("38"),
        Others("98");

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Deposit> = object : Parcelable.Creator<Deposit> {
                override fun createFromParcel(parcel: Parcel): Deposit {
                    // A missing string fails on !!, and a name that matches no constant makes
                    // valueOf throw IllegalArgumentException.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Deposit?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Withdrawal ids run from 01 to 16, plus 99.
     */
    enum class Withdrawal(override val id: String) : DepositTransactionCategory {
        Card("01"),
        PayEasy("02"),
        DebitCard("03"),
        CreditCard("04"),
        AccountTransfer("05"),
        Water("06"),
        Gas("07"),
        Electrical("08"),
        Telephone("09"),
        Rent("10"),
        MutualFund("11"),
        InsuranceFee("12"),
        Loan("13"),
        Transfer("14"),
        Remittance("15"),
        Fee("16"),
        Others("99");

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The flags are ignored, so the constant name is the entire payload.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Withdrawal> = object : Parcelable.Creator<Withdrawal> {
                override fun createFromParcel(parcel: Parcel): Withdrawal {
                    // This reads back the name from writeToParcel, with the same failures as the
                    // Deposit creator.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Withdrawal?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
