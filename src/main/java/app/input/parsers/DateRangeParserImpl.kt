/*
 * Validates an optional start date and end date and builds an InquiryPeriod from them. Each date
 * that is present must fall between InquiryPeriod.baseDate and today in the system time zone. A
 * missing date becomes EmptyValidationResult and later null. Range failures are reported per
 * placeholder key, and the order of the two dates is checked only after both pass.
 */
package app.input.parsers

import app.validation.EmptyValidationResult
import app.validation.InvalidResult
import app.validation.InvalidResultMap
import app.validation.Error
import app.validation.ResultCollection
import app.validation.ValidResult
import api.deposit.model.AllTimeInquiry
import api.deposit.model.AllTransactionOption
import api.deposit.model.InquiryOption
import api.deposit.model.InquiryPeriod
import api.deposit.model.InquiryPeriod.InputModel
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal class DateRangeParserImpl : DateRangeParser {
    override fun parse(input: InputModel): ResultCollection<InquiryPeriod, Error, Error> {
        val failureProgressComponents = listOf(InquiryPeriod.StartDatePlaceholder to (input.inquiryStartDate?.let {
            // Today is read from the system clock on every call, so the upper bound moves with the
            // current date, and both ends of the range are inclusive.
            if (it.date in InquiryPeriod.baseDate..Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date)
                InquiryPeriod.InquiryDate(it).let(::ValidResult)
            else
                InvalidResult(AllTransactionOption, false)
        } ?: EmptyValidationResult), InquiryPeriod.EndDatePlaceholder to (input.inquiryEndDate?.let {
            if (it.date in InquiryPeriod.baseDate..Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date)
                InquiryPeriod.InquiryDate(it).let(::ValidResult)
            else
                InvalidResult(AllTransactionOption, false)
        } ?: EmptyValidationResult))

        // Only errors that are an InquiryOption are carried into the map, each under its
        // StartDatePlaceholder or EndDatePlaceholder key.
        return if (failureProgressComponents.any { it.second is InvalidResult<*> }) {
            failureProgressComponents.mapNotNull { (key, result) ->
                (result as? InvalidResult<*>)?.let { invalid ->
                    (invalid.error as? InquiryOption)?.let { key to InvalidResult(it, invalid.isImmediate) }
                }
            }.toMap().let(::InvalidResultMap)
        } else {
            // Each result here is either a ValidResult or EmptyValidationResult.
            val (start, end) = failureProgressComponents.map { (_, result) -> result }

            // Start date after end date
            if (start is ValidResult<*> && end is ValidResult<*> &&
                (start.value as InquiryPeriod.InquiryDate).date.date > (end.value as InquiryPeriod.InquiryDate).date.date
            )
                // For example, a start on the 10th and an end on the 1st of the same month lands
                // here, giving one error keyed by the InquiryPeriod companion. If either date is
                // missing, this check is skipped.
                listOf(InquiryPeriod.Companion to InvalidResult(AllTimeInquiry, false))
                    .mapNotNull { (key, result) ->
                        (result.error as? AllTimeInquiry)?.let { key to InvalidResult(it, result.isImmediate) }
                    }
                    .toMap()
                    .let(::InvalidResultMap)
            else {
                // EmptyValidationResult maps to null, so either date of the InquiryPeriod, or
                // both, may be null.
                val (startDate, endDate) = failureProgressComponents.map { (_, result) ->
                    (result as? ValidResult<*>)?.value as InquiryPeriod.InquiryDate?
                }

                ValidResult(
                    InquiryPeriod(startDate, endDate)
                )
            }
        }
    }

}
