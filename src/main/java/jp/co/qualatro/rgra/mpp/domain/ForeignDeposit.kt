package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable
import com.teamlab.smartphone.multiplatform.core.util.serializer.BoolAsIntStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Subclasses share one parcel layout and no subclass tag is written, so a reader must already know
 * which subclass's CREATOR to use.
 */
sealed class ForeignDeposit: Parcelable {
    abstract val currency: Currency
    abstract val isValid: Boolean
    abstract val accountInfo: ForeignAccountInfo?
    abstract val currencyName: String
    @Serializable
    data class Ordinary(
        @SerialName("currency_abbreviation")
        override val currency: Currency,
        @SerialName("valid_flag")
        @Serializable(with = BoolAsIntStringSerializer::class)
        override val isValid: Boolean,
        @SerialName("account_info")
        override val accountInfo: ForeignAccountInfo?,
        @SerialName("currency_name")
        override val currencyName: String
    ): ForeignDeposit(), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Ordinary> = OrdinaryCreator()
        }

        override fun describeContents(): Int = 0

        /**
         * Field order here must match createFromParcel exactly: currency, valid flag, presence
         * flag, optional account info, currency name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            currency.writeToParcel(this, flags)
            // Written as 1 or 0; on reading, any nonzero value counts as true.
            writeInt(if (isValid) 1 else 0)
            // Nullable account info is preceded by a presence flag
            val info = accountInfo
            if (info == null) {
                writeInt(0)
            } else {
                writeInt(1)
                info.writeToParcel(this, flags)
            }
            writeString(currencyName)
        }

        class OrdinaryCreator : Parcelable.Creator<Ordinary> {
            /**
             * Reads in the same order writeToParcel writes; a mismatch shifts every later field.
             */
            override fun createFromParcel(source: Parcel) =
                Ordinary(
                    currency = Currency.CREATOR.createFromParcel(source),
                    isValid = source.readInt() != 0,
                    accountInfo = if (source.readInt() == 0) null else ForeignAccountInfo.CREATOR.createFromParcel(source),
                    currencyName = source.readString()!!,
                )

            override fun newArray(size: Int) = arrayOfNulls<Ordinary>(size)
        }
    }

    @Serializable
    data class Saving(
        @SerialName("currency_abbreviation")
        override val currency: Currency,
        @SerialName("valid_flag")
        override val isValid: Boolean,
        @SerialName("account_info")
        override val accountInfo: ForeignAccountInfo?,
        @SerialName("currency_name")
        override val currencyName: String
    ): ForeignDeposit(), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Saving> = SavingCreator()
        }

        override fun describeContents(): Int = 0

        /**
         * Same field order as Ordinary; must stay in step with SavingCreator.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            currency.writeToParcel(this, flags)
            writeInt(if (isValid) 1 else 0)
            // Nullable account info is preceded by a presence flag
            val info = accountInfo
            if (info == null) {
                writeInt(0)
            } else {
                writeInt(1)
                info.writeToParcel(this, flags)
            }
            writeString(currencyName)
        }

        class SavingCreator : Parcelable.Creator<Saving> {
            override fun createFromParcel(source: Parcel) =
                Saving(
                    currency = Currency.CREATOR.createFromParcel(source),
                    isValid = source.readInt() != 0,
                    accountInfo = if (source.readInt() == 0) null else ForeignAccountInfo.CREATOR.createFromParcel(source),
                    currencyName = source.readString()!!,
                )

            override fun newArray(size: Int) = arrayOfNulls<Saving>(size)
        }
    }

    @Serializable
    data class Fixed(
        @SerialName("currency_abbreviation")
        override val currency: Currency,
        @SerialName("valid_flag")
        override val isValid: Boolean,
        @SerialName("account_info")
        override val accountInfo: ForeignAccountInfo?,
        @SerialName("currency_name")
        override val currencyName: String
    ): ForeignDeposit(), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Fixed> = FixedCreator()
        }

        override fun describeContents(): Int = 0

        /**
         * Same field order as Ordinary; must stay in step with FixedCreator.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            currency.writeToParcel(this, flags)
            writeInt(if (isValid) 1 else 0)
            // Nullable account info is preceded by a presence flag
            val info = accountInfo
            if (info == null) {
                writeInt(0)
            } else {
                writeInt(1)
                info.writeToParcel(this, flags)
            }
            writeString(currencyName)
        }

        class FixedCreator : Parcelable.Creator<Fixed> {
            override fun createFromParcel(source: Parcel) =
                Fixed(
                    currency = Currency.CREATOR.createFromParcel(source),
                    isValid = source.readInt() != 0,
                    accountInfo = if (source.readInt() == 0) null else ForeignAccountInfo.CREATOR.createFromParcel(source),
                    currencyName = source.readString()!!,
                )

            override fun newArray(size: Int) = arrayOfNulls<Fixed>(size)
        }
    }
}
