/*
 * Maps saving-deposit category strings to enum constants and lets those constants travel in a
 * Parcel. findBy matches on notation, while the Parcel path stores and restores the Kotlin
 * constant name, so the two lookups use different strings.
 */
package jp.co.qualatro.rgra.mpp.domain.mycard.parameter

import android.os.Parcel
import android.os.Parcelable

/**
 * Categories of SavingDeposits
 */
enum class SavingDepositCategory(val notation: String) : Parcelable {
    // 旅行
    Travel("travel"),
    // 準備
    Preparation("preparation"),
    // 進学
    School("school"),
    // 老後
    AfterRetirement("afterRetirement"),
    // 車
    Car("car"),
    // 結婚
    Marriage("marriage"),
    // デフォルト
    Default("default"),
    // 預貯金
    Savings("savings"),
    // 住宅
    House("house"),
    // へそくり
    SecretSavings("secretSavings"),
    // 趣味
    Hobby("hobby"),
    // 返済準備
    Repayment("repayment"),
    // 費用
    Cost("cost")
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        /**
         * Exact, case-sensitive match on notation with a fallback to Default: findBy("travel")
         * gives Travel, while findBy("Travel") or an unknown string gives Default.
         */
        fun findBy(notation: String): SavingDepositCategory {
            return values().firstOrNull { it.notation == notation } ?: Default
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SavingDepositCategory> = object :
            Parcelable.Creator<SavingDepositCategory> {
            // valueOf expects the constant name written by writeToParcel and, unlike findBy,
            // throws IllegalArgumentException for any other string.
            override fun createFromParcel(`in`: Parcel): SavingDepositCategory {
                return valueOf(`in`.readString()!!)
            }

            override fun newArray(size: Int): Array<SavingDepositCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
