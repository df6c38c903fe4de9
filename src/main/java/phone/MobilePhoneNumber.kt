/*
 * Models a mobile phone number as area code, station number and line number, each a Parcelable
 * wrapper around one string. MobileAreaParser checks the area on its own. MobileStationNoParser
 * takes the whole MobileInputModel, because the allowed station number depends on the area
 * entered. Each check returns an empty, invalid or valid result, chosen by the first failing rule
 * in order. The outer object parcels its parts one string at a time and reads them back in the
 * same order. Equality compares the stored strings.
 */
package phone

import app.validation.Dto
import app.validation.EmptyValidationResult
import app.validation.FailureResult
import app.validation.InvalidResult
import app.validation.TypedValidationKey
import app.validation.ValidKey
import app.validation.ValidResult
import app.validation.ValidationKey
import android.os.Parcel
import android.os.Parcelable

class MobilePhoneNumber(
    val area: MobileArea,
    val stationNo: MobileStationNo,
    val number: MobileNumber,
) : Dto,
    Parcelable {
    companion object MobilePhoneNumberFactory :
        TypedValidationKey<MobileInputModel, MobilePhoneNumber, PhoneNumberError, PhoneNumberError> {

        @JvmField
        val CREATOR: Parcelable.Creator<MobilePhoneNumber> = MobilePhoneNumberCreator()
    }

    class MobileArea(val value: String) : Dto, Parcelable {
        companion object MobileAreaParser : ValidKey<MobileArea, PhoneNumberError> {
            /**
             * "03" and "0800" fail areaPattern and get true. "0" and "08" pass it but not
             * mobilePrefixPattern and get false. Only "050", "070", "080" and "090" are valid.
             * Every invalid case here carries PhoneNumberError.Empty.
             */
            fun validate(input: String): FailureResult<MobileArea, PhoneNumberError> {

                return when {
                    input.isEmpty() -> EmptyValidationResult

                    !input.matches(areaPattern) -> InvalidResult(PhoneNumberError.Empty, true)

                    // Prefixes of a mobile area code are not complete yet.
                    !input.matches(mobilePrefixPattern) -> InvalidResult(PhoneNumberError.Empty, false)

                    else -> ValidResult(MobileArea(input))
                }
            }

            /**
             * Whole-string match of the full three-character prefixes and of their leading parts,
             * "0" and "0" followed by 5, 7, 8 or 9.
             */
            private val areaPattern = Regex("0|0[5789]|0[5789]0")
            private val mobilePrefixPattern = Regex("0[5789]0")

            @JvmField
            val CREATOR: Parcelable.Creator<MobileArea> = MobileAreaCreator()
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MobileArea) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String = "Area(value=$value)"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        class MobileAreaCreator : Parcelable.Creator<MobileArea> {
            /**
             * !! throws NullPointerException if the parcel holds a null string here.
             */
            override fun createFromParcel(parcel: Parcel) = MobileArea(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<MobileArea>(size)
        }
    }

    class MobileStationNo(val value: String) : Dto, Parcelable {
        companion object MobileStationNoParser :
            ValidationKey<MobileInputModel, MobileStationNo, PhoneNumberError.StationNoError> {
            /**
             * Reads both area and stationNo from the input. The area string is used as entered and
             * is not checked against MobileAreaParser here.
             */
            fun validate(
                input: MobileInputModel
            ): FailureResult<MobileStationNo, PhoneNumberError.StationNoError> {
                val area = input.area
                val stationNo = input.stationNo
                // The first match wins. With area "080", "0123" gives InvalidDigitPrefix(0) and
                // "12" gives InvalidLength(4). With area "070" the leading-zero rule is skipped,
                // so "0123" is valid.
                when {
                    stationNo.isEmpty() -> EmptyValidationResult

                    // For these area codes the station number must not start with 0.
                    area in excludedPrefixes && stationNo.startsWith("0") ->
                        InvalidResult(PhoneNumberError.InvalidDigitPrefix(0), true)

                    stationNo.length != 4 ->
                        InvalidResult(PhoneNumberError.InvalidLength(4), false)

                    // With area "080" or "090", "0000" is rejected earlier by the leading-zero
                    // rule. For any other area, "0000" reaches this branch.
                    stationNo == "0000" -> InvalidResult(PhoneNumberError.Empty, true)

                    else -> ValidResult(MobileStationNo(stationNo))
                }.let { return it }
            }

            /**
             * Compared by exact string equality, so only area text equal to "080" or "090"
             * triggers the leading-zero rule.
             */
            private val excludedPrefixes = listOf("080", "090")

            @JvmField
            val CREATOR: Parcelable.Creator<MobileStationNo> = MobileStationNoCreator()
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MobileStationNo) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String = "StationNo(value=$value)"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        class MobileStationNoCreator : Parcelable.Creator<MobileStationNo> {
            override fun createFromParcel(parcel: Parcel) =
                MobileStationNo(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<MobileStationNo>(size)
        }
    }

    class MobileNumber(val value: String) : Dto, Parcelable {
        companion object MobileNumberParser : ValidKey<MobileNumber, PhoneNumberError> {
            /**
             * With matches, this accepts exactly four characters 0 to 9.
             */
            internal val fourDigits = Regex("\\d{4}")

            @Suppress("SpellCheckingInspection")
            @JvmField
            val CREATOR: Parcelable.Creator<MobileNumber> = MobileNumberCreator()
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MobileNumber) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String = "No(value=$value)"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        class MobileNumberCreator : Parcelable.Creator<MobileNumber> {
            override fun createFromParcel(parcel: Parcel) = MobileNumber(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<MobileNumber>(size)
        }
    }

    /**
     * Raw field text, with all three fields defaulting to empty strings. equals and hashCode below
     * compare the three strings, giving value equality like a data class.
     */
    class MobileInputModel(
        val area: String = "",
        val stationNo: String = "",
        val number: String = "",
    ) {
        @Suppress("VariableNaming")
        fun getAreaAgain(): String = area
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MobileInputModel) return false

            if (area != other.area) return false
            if (stationNo != other.stationNo) return false
            if (number != other.number) return false

            return true
        }

        /**
         * Uses the same multiply-by-31 combination as equals' field order, so equal inputs hash
         * equally.
         */
        override fun hashCode(): Int {
            var result = area.hashCode()
            result = 31 * result + stationNo.hashCode()
            result = 31 * result + number.hashCode()
            return result
        }

        override fun toString(): String =
            "InputModel(area=$area, stationNo=$stationNo, number=$number)"
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is MobilePhoneNumber) return false

        if (area != other.area) return false
        if (stationNo != other.stationNo) return false
        if (number != other.number) return false

        return true
    }

    override fun hashCode(): Int {
        var result = area.hashCode()
        result = 31 * result + stationNo.hashCode()
        result = 31 * result + number.hashCode()
        return result
    }

    override fun toString(): String =
        "MobilePhoneNumber(area=$area, stationNo=$stationNo, number=$number)"

    /**
     * Writes area, station number and line number in this order. MobilePhoneNumberCreator must
     * read them in this order too.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        area.writeToParcel(out, flags)
        stationNo.writeToParcel(out, flags)
        number.writeToParcel(out, flags)
    }

    class MobilePhoneNumberCreator : Parcelable.Creator<MobilePhoneNumber> {
        /**
         * Each part creator consumes exactly one string from the parcel. Reordering these calls
         * would hand, for example, the station string to MobileArea.
         */
        override fun createFromParcel(parcel: Parcel): MobilePhoneNumber {
            return MobilePhoneNumber(
                MobileArea.CREATOR.createFromParcel(parcel),
                MobileStationNo.CREATOR.createFromParcel(parcel),
                MobileNumber.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<MobilePhoneNumber>(size)
    }
}
