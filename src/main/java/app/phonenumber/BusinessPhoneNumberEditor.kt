/*
 * Editor for a business phone number. It passes the base class its saved-state keys, the
 * BusinessPhoneNumber key objects and a field list, and fills in three hooks. buildItem packs the
 * area, station and number strings into an InputModel. mapEntryToState turns a validation error
 * into an InputState through RecordFactory. buildCommand turns the change type and the latest
 * validation result into a BusinessPhoneNoUpdate.
 */
package app.phonenumber

import androidx.lifecycle.SavedStateHandle
import app.binding3.InputState
import app.input.parsers.PhoneNoTypeStep
import app.validation.InvalidResult
import app.validation.ResultCollection
import app.validation.ValidResult
import input.validation.RecordFactory
import jp.co.qualatro.rgra.feature.misc.soltenor.ChangeType
import kotlinx.coroutines.CoroutineScope
import phone.BusinessPhoneNoUpdate
import phone.BusinessPhoneNumber
import phone.NumberValidationError

class BusinessPhoneNumberEditor(
    repository: PhoneNoTypeStep,
    private val validator: RecordFactory,
    version: String?,
    scope: CoroutineScope,
    savedStateHandle: SavedStateHandle
) : PhoneNumberEditFormViewModelBase<BusinessPhoneNumber, NumberValidationError, NumberValidationError, BusinessPhoneNumber.InputModel, BusinessPhoneNumber.BusinessPhoneNumberCompanion, PhoneNoTypeStep, BusinessPhoneNoUpdate>(
    repository,
    version,
    scope,
    savedStateHandle,
    "KEY_BUSINESS_AREA",
    "KEY_BUSINESS_STATION_NO",
    "KEY_BUSINESS_NO",
    "KEY_BUSINESS_CHANGE_TYPE",
    BusinessPhoneNumber,
    fieldSpecs,
    BusinessPhoneNumber.Area,
    BusinessPhoneNumber.StationNo,
    BusinessPhoneNumber.No,

) {
    override fun mapEntryToState(invalid: InvalidResult<NumberValidationError>): InputState {
        // Every listed error case goes to the same validator.create call, together with
        // isImmediate. The when is an expression with no else branch, so adding a
        // NumberValidationError subtype fails compilation here until it is listed.
        return when (val _err = invalid.error as NumberValidationError) {
            NumberValidationError.NoNumberValidationError, NumberValidationError.InvalidFormat,
            is NumberValidationError.InvalidDigitPrefix,
            is NumberValidationError.InvalidLengthRange,
            is NumberValidationError.InvalidLength
            -> validator.create(_err, invalid.isImmediate)
        }
    }

    override fun buildItem(area: String, stationNo: String, number: String): BusinessPhoneNumber.InputModel =
        BusinessPhoneNumber.InputModel(
            area = area,
            stationNo = stationNo,
            number = number
        )

    /**
     * Maps NotChanged to Unchanged and Delete to Deleted. Only Changed looks at the validation
     * result.
     */
    override fun buildCommand(changeType: ChangeType, result: ResultCollection<BusinessPhoneNumber, NumberValidationError, NumberValidationError>): BusinessPhoneNoUpdate {
        return when (changeType) {
            ChangeType.NotChanged ->
                BusinessPhoneNoUpdate.Unchanged

            // Changed with a result that is not a ValidResult, such as an invalid entry, falls
            // back to Unchanged. An invalid number is therefore never wrapped in
            // BusinessPhoneNoChanged.
            ChangeType.Changed ->
                (result as? ValidResult<BusinessPhoneNumber>)?.let { _result ->
                    BusinessPhoneNoUpdate.BusinessPhoneNoChanged(_result.value as BusinessPhoneNumber)
                } ?: BusinessPhoneNoUpdate.Unchanged

            ChangeType.Delete ->
                BusinessPhoneNoUpdate.Deleted
        }
    }

    companion object {
        /**
         * Lists the three field keys first and then the whole-number BusinessPhoneNumber key, and
         * is passed to the base constructor as fieldSpecs.
         */
        private val fieldSpecs = listOf(
            BusinessPhoneNumber.Area,
            BusinessPhoneNumber.StationNo,
            BusinessPhoneNumber.No,
            BusinessPhoneNumber
        )
    }
}
