/*
 * Holds an optional start and end date for a deposit statement search and parcels them. Each date
 * is an InquiryDate wrapping a LocalDateContainer. The period writes a 0/1 presence int before
 * each date, and InquiryPeriodCreator reads them back in the same start-then-end order. The
 * companion doubles as a typed validation key whose input is InputModel with raw nullable dates,
 * and the two placeholder objects are validation keys for the single dates with InquiryOption
 * errors. Equality and hashing depend only on the two dates.
 */
package api.deposit.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.datetime.LocalDate as CalendarDate
import app.date.LocalDateContainer
import app.validation.Dto
import app.validation.Error
import app.validation.TypedValidationKey
import app.validation.ValidationKey

/**
 * Deposit statement search (input model)
 * Inquiry Period
 *
 */
class InquiryPeriod(
    val startDate: InquiryDate?,
    val endDate: InquiryDate?
): Dto, Parcelable {
    companion object: TypedValidationKey<InquiryPeriod.InputModel, InquiryPeriod, Error, Error>
    {
        /**
         * Fixed constant date. kotlinx-datetime checks the fields when it builds the date, so an
         * impossible day would throw when the companion initializes.
         */
        val baseDate = CalendarDate(2021,2,1)
        /**
         * Copies the same date field by field into LocalDateContainer, using monthNumber so months
         * stay 1-based.
         */
        val baseLocalDate = baseDate.run { LocalDateContainer(year, monthNumber, dayOfMonth) }

        @JvmField
        val CREATOR = InquiryPeriodCreator()
    }

    /**
     * Search start date
     *
     */
    object StartDatePlaceholder: ValidationKey<LocalDateContainer, InquiryDate, InquiryOption>
    /**
     * Search end date
     *
     */
    object EndDatePlaceholder: ValidationKey<LocalDateContainer, InquiryDate, InquiryOption>

    /**
     * Wraps a single non-null date. Equality and hash delegate to that date, so two wrappers of
     * equal dates compare equal.
     */
    class InquiryDate(val date: LocalDateContainer): Parcelable, Dto {
        companion object {
            @JvmField
            val CREATOR = InquiryDateCreator()
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is InquiryDate) return false
            if(date != other.date) return false

            return true
        }

        override fun hashCode(): Int = date.hashCode()

        override fun toString(): String {
            return "InquiryDate(date=$date)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // No presence flag is written here because date cannot be null. Null handling lives in
            // InquiryPeriod.writeToParcel.
            date.writeToParcel(out, flags)
        }

        class InquiryDateCreator: Parcelable.Creator<InquiryDate>
        {
            override fun createFromParcel(parcel: Parcel): InquiryDate
            {
                // parcelableCreator finds LocalDateContainer's CREATOR, which must consume exactly
                // what date.writeToParcel wrote.
                val date = parcelableCreator<LocalDateContainer>().createFromParcel(parcel)

                return InquiryDate(date)
            }

            override fun newArray(size: Int): Array<InquiryDate?> = arrayOfNulls(size)
        }
    }


    class InquiryPeriodCreator: Parcelable.Creator<InquiryPeriod>
    {
        override fun createFromParcel(parcel: Parcel): InquiryPeriod
        {
            // Each date comes after a flag: 0 means null, and any other value means a date
            // follows. These reads must follow the start-then-end write order.
            val startDate = if(parcel.readInt() == 0) null else { InquiryDate.CREATOR.createFromParcel(parcel) }
            val endDate = if(parcel.readInt() == 0) null else { InquiryDate.CREATOR.createFromParcel(parcel) }

            return InquiryPeriod(
                startDate = startDate,
                endDate = endDate
            )
        }

        override fun newArray(size: Int): Array<InquiryPeriod?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is InquiryPeriod) return false
        if(startDate != other.startDate) return false
        if(endDate != other.endDate) return false

        return true
    }

    override fun hashCode(): Int {
        // Null dates hash as 0. For example, when both are null the result is 31*0+0 = 0.
        var result = startDate?.hashCode() ?: 0
        result = 31 * result + (endDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchDepositStatementInquiryPeriod(startDate=$startDate, endDate=$endDate)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // startDate's flag and data must be written before endDate's, to match the read order in
        // InquiryPeriodCreator.
        if(startDate == null) { out.writeInt(0) }
        else {
            out.writeInt(1)
            startDate.writeToParcel(out, flags)
        }
        if(endDate == null) { out.writeInt(0) }
        else {
            out.writeInt(1)
            endDate.writeToParcel(out, flags)
        }
    }

    /**
     * Raw input dates, either of which may be absent. Equality and hash are value-based over both.
     */
    class InputModel(val inquiryStartDate: LocalDateContainer?, val inquiryEndDate: LocalDateContainer?) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is InputModel) return false
            if(inquiryStartDate != other.inquiryStartDate) return false
            if(inquiryEndDate != other.inquiryEndDate) return false

            return true
        }

        override fun hashCode(): Int {
            var result = inquiryStartDate?.hashCode() ?: 0
            result = 31 * result + (inquiryEndDate?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "InputModel(inquiryStartDate=$inquiryStartDate, inquiryEndDate=$inquiryEndDate)"
        }
    }
}
