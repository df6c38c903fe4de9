/*
 * Holds a business phone number as three string parts (area, station number and number), each in
 * its own Parcelable type, and carries it across Android Parcels. The outer writeToParcel hands
 * off to each part in a fixed order, and BusinessPhoneNumberCreator rebuilds the parts by reading
 * them back in that same order, so the two must change together. Nested types hold the raw form
 * text, an area validation result next to its text, and three PhoneInput variants. Each companion
 * exposes CREATOR as a static field through @JvmField, which is where Android looks for it.
 */
package phone

import android.os.Parcel
import android.os.Parcelable
import app.validation.Dto
import app.validation.ValidKey
import app.validation.ValidationResult
import app.validation.TypedValidationKey

data class BusinessPhoneNumber(
    val area: Area,
    val stationNo: StationNo,
    val number: No,
) : Dto,
    Parcelable {


    /**
     * All three fields default to the empty string, so InputModel() stands for a form that has not
     * been filled in yet.
     */
    data class InputModel(
        val area: String = "",
        val stationNo: String = "",
        val number: String = ""
    )

    /**
     * Keeps the area's validation result next to the raw text it came from.
     */
    data class InputWithAreaStatus(
        val areaIR: ValidationResult<PhoneInput, ValidationError>,
        val input: String
    )

    override fun describeContents(): Int = 0

    /**
     * Writes area, then stationNo, then number, one string each. createFromParcel reads them in
     * the same order, and swapping either side would put station digits into the area.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        area.writeToParcel(out, flags)
        stationNo.writeToParcel(out, flags)
        number.writeToParcel(out, flags)
    }

    class BusinessPhoneNumberCreator : Parcelable.Creator<BusinessPhoneNumber> {
        override fun createFromParcel(parcel: Parcel): BusinessPhoneNumber {
            return BusinessPhoneNumber(
                Area.CREATOR.createFromParcel(parcel),
                StationNo.CREATOR.createFromParcel(parcel),
                No.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BusinessPhoneNumber?> {
            return arrayOfNulls(size)
        }
    }

    data class No(val value: String) : Dto, Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        class NumberCreator : Parcelable.Creator<No> {
            override fun createFromParcel(parcel: Parcel): No {
                // The !! holds for parcels built by writeToParcel, which always writes the
                // non-null value. A parcel with a null string at this position throws
                // NullPointerException.
                return No(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<No?> {
                return arrayOfNulls(size)
            }
        }

        companion object NumberCompanion : ValidKey<No, ValidationError> {
            @JvmField
            val CREATOR: Parcelable.Creator<No> = NumberCreator()

            /**
             * As a whole-string match, this accepts exactly four digits, such as "0123", but not
             * "123" or "12345".
             */
            val pattern: Regex = Regex("\\d{4}")
        }
    }

    data class StationNo(val value: String) : Dto, Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        class StationNoCreator : Parcelable.Creator<StationNo> {
            override fun createFromParcel(parcel: Parcel): StationNo {
                return StationNo(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<StationNo?> {
                return arrayOfNulls(size)
            }
        }

        companion object StationNoCompanion : ValidKey<StationNo, ValidationError> {
            @JvmField
            val CREATOR: Parcelable.Creator<StationNo> = StationNoCreator()

            /**
             * As a whole-string match, this accepts one to four digits, such as "5" or "1234", but
             * not "" or "12345".
             */
            val pattern: Regex = Regex("\\d{1,4}")
        }
    }

    data class Area(val value: String) : Dto, Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        class AreaCreator : Parcelable.Creator<Area> {
            override fun createFromParcel(parcel: Parcel): Area {
                return Area(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Area?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Unlike No and StationNo, this companion holds no digit pattern.
         */
        companion object AreaCompanion : ValidKey<Area, ValidationError> {
            @JvmField
            val CREATOR: Parcelable.Creator<Area> = AreaCreator()
        }
    }

    /**
     * Each variant carries only the raw text; the variant type itself records which kind of input
     * it is.
     */
    sealed interface PhoneInput : Dto {
        val input: String

        data class Mobile(override val input: String) : PhoneInput
        data class Area0800(override val input: String) : PhoneInput
        data class Home(override val input: String) : PhoneInput
    }

    companion object BusinessPhoneNumberCompanion :
        TypedValidationKey<InputModel, BusinessPhoneNumber, NumberValidationError,
                NumberValidationError> {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessPhoneNumber> = BusinessPhoneNumberCreator()
    }
}
