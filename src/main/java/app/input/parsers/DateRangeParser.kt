/*
 * Declares the inquiry period parsing step, which turns an InquiryPeriod.InputModel into an
 * InquiryPeriod or Error results.
 */
package app.input.parsers

import app.validation.Error
import app.validation.ResultCollection
import api.deposit.model.InquiryPeriod
import api.deposit.model.InquiryPeriod.InputModel

interface DateRangeParser : PhoneNumberUpdateStepBase<InquiryPeriod.InputModel, ResultCollection<InquiryPeriod, Error, Error>> {
    override fun parse(input: InputModel): ResultCollection<InquiryPeriod, Error, Error>
}
