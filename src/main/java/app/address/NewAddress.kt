/*
 * Models a new-address entry made of three coded parts and a free-text part, each wrapped in its
 * own Parcelable value class. NewAddress parcels itself by having each part write one nullable
 * string in turn. CREATOR rebuilds the parts by calling each part's CREATOR in the same sequence.
 * InputModel holds the raw text form. The companion objects act as validation keys typed with
 * ValidationResult and hold the regex patterns for each part.
 */
package app.address

import android.os.Parcel
import android.os.Parcelable
import app.validation.Dto
import app.validation.TypedValidationKey
import app.validation.ValidKey

data class NewAddress(
    val address1: Address1,
    val address2: Address2,
    val address3: Address3,
    val nonCode: NonCode,
) : Parcelable, Dto {

    override fun describeContents(): Int = 0
    /**
     * The order of these calls must match the order in CREATOR.createFromParcel below, or the
     * parts would be read into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        address1.writeToParcel(out, flags)
        address2.writeToParcel(out, flags)
        address3.writeToParcel(out, flags)
        nonCode.writeToParcel(out, flags)
    }

    /**
     * Raw entry text, with every field defaulting to an empty string.
     */
    data class InputModel(
        val address1: String = "",
        val address2: String = "",
        val address3: String = "",
        val nonCode: String = "",
    ) {
        /**
         * Returns true only when the three coded fields are exactly empty and nonCode is empty or
         * whitespace. For example, ("", "", "", " ") gives true, ("", " ", "", "") gives false
         * because isEmpty does not trim, and ("1", "", "", "") gives false.
         */
        fun isNonCodeOnly(): Boolean = listOf(
            address1,
            address2,
            address3,
        ).all(String::isEmpty) && nonCode.isBlank()
    }

    /**
     * A null value survives the round trip, since writeString and readString both carry null.
     */
    data class Address1(val value: String?) : Parcelable, Dto {

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        companion object : ValidKey<Address1, ValidationResult> {

            /**
             * When applied with whole-string matching, "7" and "42" pass and "123" fails. Kotlin's
             * \d matches ASCII digits only.
             */
            val oneOrTwoDigitsRegex = Regex("""\d{1,2}""")

            @JvmField
            val CREATOR: Parcelable.Creator<Address1> = object : Parcelable.Creator<Address1> {
                override fun createFromParcel(parcel: Parcel) = Address1(parcel.readString())

                override fun newArray(size: Int) = Array<Address1?>(size) { null }
            }
        }
    }

    data class Address2(val value: String?) : Parcelable, Dto {

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        companion object : ValidKey<Address2, ValidationResult> {

            /**
             * Accepts 1 to 5 ASCII digits, so "12345" matches and "123456" does not.
             */
            val fiveDigitsRegex = Regex("""\d{1,5}""")

            @JvmField
            val CREATOR: Parcelable.Creator<Address2> = object : Parcelable.Creator<Address2> {
                override fun createFromParcel(parcel: Parcel) = Address2(parcel.readString())

                override fun newArray(size: Int) = Array<Address2?>(size) { null }
            }
        }
    }

    data class Address3(val value: String?) : Parcelable, Dto {

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        companion object : ValidKey<Address3, ValidationResult> {

            /**
             * Accepts 1 to 4 ASCII digits.
             */
            val fourDigitsRegex = Regex("""\d{1,4}""")

            @JvmField
            val CREATOR: Parcelable.Creator<Address3> = object : Parcelable.Creator<Address3> {
                override fun createFromParcel(parcel: Parcel) = Address3(parcel.readString())

                override fun newArray(size: Int) = Array<Address3?>(size) { null }
            }
        }
    }

    data class NonCode(val value: String?) : Parcelable, Dto {

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        companion object : ValidKey<NonCode, ValidationResult> {

            /**
             * The character class is followed by *, so an empty string also matches. ASCII digits,
             * ASCII letters, space, hyphen and parentheses are among the allowed characters.
             */
            val allowedCharsRegex =
                Regex("[0-9\uff10-\uff19a-zA-Z\uff41-\uff5a\uff21-\uff3a\u30a1\u30a2\u30a3\u30a4\u30a5\u30a6\u30a7\u30a8\u30a9\u30aa\u30ab\u30ac\u30ad\u30ae\u30af\u30b0\u30b1\u30b2\u30b3\u30b4\u30b5\u30b6\u30b7\u30b8\u30b9\u30ba\u30bb\u30bc\u30bd\u30be\u30bf\u30c0\u30c1\u30c2\u30c3\u30c4\u30c5\u30c6\u30c7\u30c8\u30c9\u30ca\u30cb\u30cc\u30cd\u30ce\u30cf\u30d0\u30d1\u30d2\u30d3\u30d4\u30d5\u30d6\u30d7\u30d8\u30d9\u30da\u30db\u30dc\u30dd\u30de\u30df\u30e0\u30e1\u30e2\u30e3\u30e4\u30e5\u30e6\u30e7\u30e8\u30e9\u30ea\u30eb\u30ec\u30ed\u30ef\u30f2\u30f3\u30f4 \\-\u3000()\uff0d\u2212\u2014\u30fc\u2012\u2013\u2015\u2500\uff08\uff09]*")
            /**
             * A negative lookahead rejects any value whose first character is in the listed set,
             * such as "0" or "-", so "0A" fails and "A0" passes. An empty string passes because
             * the lookahead finds no first character.
             */
            val leadingInvalidRegex = Regex("^(?![0\uff10\u30f3\\-)\uff0d\u2212\u2014\u30fc\u2012\u2013\u2015\u2500\uff09]).*")

            @JvmField
            val CREATOR: Parcelable.Creator<NonCode> = object : Parcelable.Creator<NonCode> {
                override fun createFromParcel(parcel: Parcel) = NonCode(parcel.readString())

                override fun newArray(size: Int) = Array<NonCode?>(size) { null }
            }
        }
    }

    /**
     * Validation key typed from InputModel to NewAddress, reporting ValidationResult on both
     * sides.
     */
    companion object : TypedValidationKey<InputModel, NewAddress, ValidationResult, ValidationResult> {

        /**
         * Matches strings made only of "0", including the empty string: "000" and "" match, "010"
         * does not.
         */
        val zeroOnlyRegex = Regex("""^0*$""")

        /**
         * Turns "" into null but leaves " " unchanged, since ifEmpty checks length and not
         * blankness.
         */
        fun String.emptyToNull() = ifEmpty { null }

        @JvmField
        val CREATOR: Parcelable.Creator<NewAddress> = object : Parcelable.Creator<NewAddress> {
            override fun createFromParcel(parcel: Parcel) = NewAddress(
                Address1.CREATOR.createFromParcel(parcel),
                Address2.CREATOR.createFromParcel(parcel),
                Address3.CREATOR.createFromParcel(parcel),
                NonCode.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = Array<NewAddress?>(size) { null }
        }
    }
}
