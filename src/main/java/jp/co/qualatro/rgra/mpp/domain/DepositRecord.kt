/*
 * Models three deposit kinds, foreign ordinary, saving and fixed, that share the same four fields
 * and JSON keys. Each subclass is filled by kotlinx.serialization from the API's snake_case keys
 * and is written to Android parcels by hand. Parcelling goes through writeToParcel, which hands
 * currency and account info to their own writeToParcel, and through a per-subclass Creator that
 * reads the same sequence back, so the three write/read pairs change together.
 */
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
sealed class DepositRecord: Parcelable {
    abstract val currency: Currency
    /**
     * Parsed from valid_flag through BoolAsIntStringSerializer; in a parcel it travels as an int.
     */
    abstract val isValid: Boolean
    /**
     * Null when the record has no account info; in a parcel it sits behind a presence flag.
     */
    abstract val accountInfo: ForeignAccountInfo?
    abstract val currencyName: String
    @Serializable
    data class ForeignOrdinaryDeposit(
        @SerialName("currency_abbreviation")
        override val currency: Currency,
        @SerialName("valid_flag")
        @Serializable(with = BoolAsIntStringSerializer::class)
        override val isValid: Boolean,
        @SerialName("account_info")
        override val accountInfo: ForeignAccountInfo?,
        @SerialName("currency_name")
        override val currencyName: String
    ): DepositRecord(), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ForeignOrdinaryDeposit> = ForeignOrdinaryDepositCreator()
        }

        override fun describeContents(): Int = 0

        /**
         * Field order here must match createFromParcel exactly: currency, valid flag, presence
         * flag, optional account info, currency name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            // Currency writes its own fields, and Currency.CREATOR must consume exactly those
            // before the valid flag is read.
            currency.writeToParcel(this, flags)
            // Written as 1 or 0; on reading, any nonzero value counts as true.
            writeInt(if (isValid) 1 else 0)
            // Nullable account info is preceded by a presence flag
            val info = accountInfo
            // Example: with accountInfo null and isValid true, the ints 1 and 0 follow the
            // currency, then the name; the reader sees 0, skips ForeignAccountInfo and reads the
            // name next.
            if (info == null) {
                writeInt(0)
            } else {
                writeInt(1)
                info.writeToParcel(this, flags)
            }
            // The reader applies !! to this string; the non-null property keeps it from being
            // null.
            writeString(currencyName)
        }

        /**
         * Reads one record from the parcel's current position and leaves the position just past
         * the currency name.
         */
        class ForeignOrdinaryDepositCreator : Parcelable.Creator<ForeignOrdinaryDeposit> {
            /**
             * Reads in the same order writeToParcel writes; a mismatch shifts every later field.
             */
            override fun createFromParcel(source: Parcel) =
                ForeignOrdinaryDeposit(
                    currency = Currency.CREATOR.createFromParcel(source),
                    isValid = source.readInt() != 0,
                    accountInfo = if (source.readInt() == 0) null else ForeignAccountInfo.CREATOR.createFromParcel(source),
                    currencyName = source.readString()!!,
                )

            /**
             * Empty slots for Parcel's typed array reads.
             */
            override fun newArray(size: Int) = arrayOfNulls<ForeignOrdinaryDeposit>(size)
        }
    }

    /**
     * Same keys, fields and parcel layout as ForeignOrdinaryDeposit; only its type, and so its
     * CREATOR, tells it apart.
     */
    @Serializable
    data class SavingDeposit(
        @SerialName("currency_abbreviation")
        override val currency: Currency,
        @SerialName("valid_flag")
        @Serializable(with = BoolAsIntStringSerializer::class)
        override val isValid: Boolean,
        @SerialName("account_info")
        override val accountInfo: ForeignAccountInfo?,
        @SerialName("currency_name")
        override val currencyName: String
    ): DepositRecord(), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavingDeposit> = SavingDepositCreator()
        }

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Same field order as ForeignOrdinaryDeposit; must stay in step with SavingDepositCreator.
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
                // Delegates to ForeignAccountInfo, whose CREATOR reads it back in
                // SavingDepositCreator.
                info.writeToParcel(this, flags)
            }
            writeString(currencyName)
        }

        class SavingDepositCreator : Parcelable.Creator<SavingDeposit> {
            override fun createFromParcel(source: Parcel) =
                SavingDeposit(
                    currency = Currency.CREATOR.createFromParcel(source),
                    isValid = source.readInt() != 0,
                    accountInfo = if (source.readInt() == 0) null else ForeignAccountInfo.CREATOR.createFromParcel(source),
                    currencyName = source.readString()!!,
                )

            override fun newArray(size: Int) = arrayOfNulls<SavingDeposit>(size)
        }
    }

    /**
     * Third copy of the shared fields and parcel layout, with FixedDepositCreator as its reader.
     */
    @Serializable
    data class FixedDeposit(
        @SerialName("currency_abbreviation")
        override val currency: Currency,
        @SerialName("valid_flag")
        @Serializable(with = BoolAsIntStringSerializer::class)
        override val isValid: Boolean,
        @SerialName("account_info")
        override val accountInfo: ForeignAccountInfo?,
        @SerialName("currency_name")
        override val currencyName: String
    ): DepositRecord(), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FixedDeposit> = FixedDepositCreator()
        }

        override fun describeContents(): Int = 0

        /**
         * Same field order as ForeignOrdinaryDeposit; must stay in step with FixedDepositCreator.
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

        /**
         * Returns a FixedDeposit even when another subclass wrote the bytes, since no tag is
         * checked.
         */
        class FixedDepositCreator : Parcelable.Creator<FixedDeposit> {
            override fun createFromParcel(source: Parcel) =
                FixedDeposit(
                    currency = Currency.CREATOR.createFromParcel(source),
                    isValid = source.readInt() != 0,
                    accountInfo = if (source.readInt() == 0) null else ForeignAccountInfo.CREATOR.createFromParcel(source),
                    currencyName = source.readString()!!,
                )

            override fun newArray(size: Int) = arrayOfNulls<FixedDeposit>(size)
        }
    }
}
