package app.input.parsers

import app.validation.ResultCollection
import api.deposit.model.InquiryPeriod
import api.deposit.model.InquiryPeriod.InputModel

/**
 * Checks the optional start and end dates and builds an InquiryPeriod from them.
 */
interface DateRangeParser : PhoneNumberUpdateStepBase<InquiryPeriod.InputModel, ResultCollection<InquiryPeriod, Any?, Any?>> {
    override fun parse(input: InputModel): ResultCollection<InquiryPeriod, Any?, Any?>
}
