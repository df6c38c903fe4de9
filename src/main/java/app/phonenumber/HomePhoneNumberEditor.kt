/*
 * Editor for a home phone number. It binds the base class to the HomePhoneNumber keys, its
 * saved-state keys and HomePhoneNumberParser. buildItem builds an InputModel from the three
 * strings. mapEntryToState converts each validation error to an InputState with RecordFactory.
 * buildCommand produces a HomePhoneNoUpdate from the change type and the latest validation result.
 */
package app.phonenumber

import androidx.lifecycle.SavedStateHandle
import app.binding3.InputState
import app.input.parsers.HomePhoneNumberParser
import app.validation.InvalidResult
import app.validation.ResultCollection
import app.validation.ValidResult
import input.validation.RecordFactory
import jp.co.qualatro.rgra.feature.misc.soltenor.ChangeType
import kotlinx.coroutines.CoroutineScope
import phone.HomePhoneNoUpdate
import phone.HomePhoneNumber
import phone.NumberValidationError

class HomePhoneNumberEditor(
    repository: HomePhoneNumberParser,
    private val validator: RecordFactory,
    version: String?,
    scope: CoroutineScope,
    savedStateHandle: SavedStateHandle
) : PhoneNumberEditFormViewModelBase<HomePhoneNumber, NumberValidationError, NumberValidationError, HomePhoneNumber.InputModel, HomePhoneNumber.HomePhoneNumberFactory, HomePhoneNumberParser, HomePhoneNoUpdate>(
    repository,
    version,
    scope,
    savedStateHandle,
    "KEY_HOME_AREA",
    "KEY_HOME_STATION_NO",
    "KEY_HOME_NO",
    "KEY_HOME_CHANGE_TYPE",
    HomePhoneNumber,
    fieldSpecs,
    HomePhoneNumber.Area,
    HomePhoneNumber.StationNo,
    HomePhoneNumber.Number,

) {
    override fun mapEntryToState(invalid: InvalidResult<NumberValidationError>): InputState {
        // All five error cases share one validator.create call that also receives isImmediate.
        // Because the when is an expression with no else branch, any new NumberValidationError
        // subtype must be listed here before the code compiles.
        return when (val _err = invalid.error as NumberValidationError) {
            NumberValidationError.NoNumberValidationError, NumberValidationError.InvalidFormat,
            is NumberValidationError.InvalidDigitPrefix,
            is NumberValidationError.InvalidLength,
            is NumberValidationError.InvalidLengthRange
            -> validator.create(_err, invalid.isImmediate)
        }
    }

    override fun buildItem(area: String, stationNo: String, number: String): HomePhoneNumber.InputModel =
        HomePhoneNumber.InputModel(
            area = area,
            stationNo = stationNo,
            number = number
        )

    /**
     * Only Changed depends on the validation result. NotChanged and Delete map directly to
     * Unchanged and Deleted.
     */
    override fun buildCommand(changeType: ChangeType, result: ResultCollection<HomePhoneNumber, NumberValidationError, NumberValidationError>): HomePhoneNoUpdate {
        return when (changeType) {
            ChangeType.NotChanged ->
                HomePhoneNoUpdate.Unchanged

            // If the result is not a ValidResult, Changed still produces Unchanged. A failed or
            // empty validation therefore never becomes HomePhoneNoChanged.
            ChangeType.Changed -> {
                (result as? ValidResult<HomePhoneNumber>)?.let { _result ->
                    HomePhoneNoUpdate.HomePhoneNoChanged(_result.value as HomePhoneNumber)
                } ?: HomePhoneNoUpdate.Unchanged
            }

            ChangeType.Delete ->
                HomePhoneNoUpdate.Deleted
        }
    }

    companion object {
        /**
         * The three per-field keys come first and then the HomePhoneNumber key itself. The list is
         * passed to the base class as fieldSpecs.
         */
        private val fieldSpecs = listOf(
            HomePhoneNumber.Area,
            HomePhoneNumber.StationNo,
            HomePhoneNumber.Number,
            HomePhoneNumber
        )
    }
}
