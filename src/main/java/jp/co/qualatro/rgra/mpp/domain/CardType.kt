/*
 * Card kinds arranged as a tree: Debit overrides childTypes to list its two global variants, and
 * every other constant keeps the empty default. flatten walks that tree depth first. Parcelling
 * writes the constant name and reads it back with valueOf.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

enum class CardType : Parcelable {

    CashCard,
    Debit {
        override val childTypes: List<CardType>
            get() = listOf(
                DebitGlobalShopping,
                DebitGlobalAtm,
            )
    },
    DebitGlobalShopping,
    DebitGlobalAtm,
    ;

    /**
     * The default is an empty list, so only constants that override this have children.
     */
    open val childTypes: List<CardType>
        get() = listOf()

    /**
     * Adds each child, then that child's own descendants, so Debit.flatten() gives
     * [DebitGlobalShopping, DebitGlobalAtm] and CashCard.flatten() gives an empty list. The
     * receiver itself is never included.
     */
    fun flatten(): List<CardType> = mutableListOf<CardType>().apply {
        childTypes.forEach { addAll(listOf(it) + it.flatten()) }
    }

    private class CardTypeCreator : Parcelable.Creator<CardType> {
        override fun createFromParcel(parcel: Parcel): CardType {
            return CardType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CardType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardType> = CardTypeCreator()
    }
}
