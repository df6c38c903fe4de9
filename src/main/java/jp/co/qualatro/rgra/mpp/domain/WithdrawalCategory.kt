package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Withdrawal category
 */
enum class WithdrawalCategory(val code: String) : Parcelable {
    Card("01"), // Card
    PayEasy("02"), // PayEasy
    DebitCard("03"), // Debit card
    CreditCard("04"), // Credit card
    AccountTransfer("05"), // Account transfer
    WaterBill("06"), // Water bill
    GasBill("07"), // Gas bill
    ElectricityBill("08"), // Electricity bill
    TelephoneBill("09"), // Telephone bill
    Rent("10"), // Rent
    InvestmentTrust("11"), // Investment trust
    InsuranceFee("12"), // Insurance fee
    Loan("13"), // Loan
    Transfer("14"), // Transfer
    Remittance("15"), // Remittance
    Fee("16"), // Fee
    /**
     * Codes run from "01" to "16" and then jump to "99". fromCode compares whole strings, so "1"
     * or "099" do not match.
     */
    Others("99"); // Others

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // This parcels the constant name, not code. The reader uses valueOf, so renaming a
        // constant breaks parcels written under the old name.
        out.writeString(name)
    }

    companion object {
        /**
         * This is a linear scan over values(), which builds a fresh array on every call. An
         * unknown code throws IllegalArgumentException rather than returning null.
         */
        fun fromCode(code: String): WithdrawalCategory {
            return values().find { it.code == code }
                ?: throw IllegalArgumentException("Not found value $code in ${this::class.simpleName}.")
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawalCategory> =
            object : Parcelable.Creator<WithdrawalCategory> {
                override fun createFromParcel(src: Parcel): WithdrawalCategory =
                    valueOf(src.readString()!!)

                override fun newArray(size: Int): Array<WithdrawalCategory?> = arrayOfNulls(size)
            }
    }
}
