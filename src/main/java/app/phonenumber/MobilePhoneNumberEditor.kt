/*
 * Editor for a mobile phone number. It gives the base class the Mobile keys, its saved-state keys
 * and PhoneNumberConverter, and implements the three hooks with PhoneNumberError as the error
 * type. buildItem builds a MobileInputModel. mapEntryToState sends every error through
 * RecordFactory. buildCommand yields a MobilePhoneNoUpdate, and unlike the home and business
 * editors it has no deleted outcome.
 */
package app.phonenumber

import androidx.lifecycle.SavedStateHandle
import app.binding3.InputState
import app.input.parsers.PhoneNumberConverter
import app.validation.InvalidResult
import app.validation.ResultCollection
import app.validation.ValidResult
import input.validation.RecordFactory
import jp.co.qualatro.rgra.feature.misc.soltenor.ChangeType
import kotlinx.coroutines.CoroutineScope
import phone.MobilePhoneNoUpdate
import phone.MobilePhoneNumber
import phone.PhoneNumberError

class MobilePhoneNumberEditor(
    repository: PhoneNumberConverter,
    private val validator: RecordFactory,
    version: String?,
    scope: CoroutineScope,
    savedStateHandle: SavedStateHandle
) : PhoneNumberEditFormViewModelBase<MobilePhoneNumber, PhoneNumberError, PhoneNumberError, MobilePhoneNumber.MobileInputModel, MobilePhoneNumber.MobilePhoneNumberFactory, PhoneNumberConverter, MobilePhoneNoUpdate>(
    repository,
    version,
    scope,
    savedStateHandle,
    "KEY_MOBILE_AREA",
    "KEY_MOBILE_STATION_NO",
    "KEY_MOBILE_NO",
    "KEY_MOBILE_CHANGE_TYPE",
    MobilePhoneNumber,
    fieldSpecs,
    MobilePhoneNumber.MobileArea,
    MobilePhoneNumber.MobileStationNo,
    MobilePhoneNumber.MobileNumber,

) {
    override fun mapEntryToState(invalid: InvalidResult<PhoneNumberError>): InputState {
        // The error is cast once and then matched. The when has no else branch, so every
        // PhoneNumberError subtype has to appear among these cases for the code to compile.
        val _err = invalid.error as PhoneNumberError
        return when (_err) {
            is PhoneNumberError.Empty, is PhoneNumberError.StationNoError,
            is PhoneNumberError.InvalidLength,
            is PhoneNumberError.InvalidDigitPrefix
            -> validator.create(_err, invalid.isImmediate)
        }
    }

    override fun buildItem(area: String, stationNo: String, number: String): MobilePhoneNumber.MobileInputModel =
        MobilePhoneNumber.MobileInputModel(
            area = area,
            stationNo = stationNo,
            number = number
        )

    /**
     * NotChanged gives Unchanged. Changed gives MobilePhoneNoChanged only when the result is
     * valid. Delete is rejected.
     */
    override fun buildCommand(changeType: ChangeType, result: ResultCollection<MobilePhoneNumber, PhoneNumberError, PhoneNumberError>): MobilePhoneNoUpdate {
        return when (changeType) {
            ChangeType.NotChanged ->
                MobilePhoneNoUpdate.Unchanged

            // A non-valid result under Changed yields Unchanged, so invalid input is never sent as
            // a change.
            ChangeType.Changed -> {
                (result as? ValidResult<MobilePhoneNumber>)?.let { _result ->
                    MobilePhoneNoUpdate.MobilePhoneNoChanged(_result.value as MobilePhoneNumber)
                } ?: MobilePhoneNoUpdate.Unchanged
            }

            // Delete throws IllegalStateException. Because PhoneNumberStateFlow calls buildCommand
            // on every emission, a Delete change state for a mobile editor would throw there as
            // well.
            ChangeType.Delete ->
                error("Mobile phone number cannot delete")
        }
    }

    companion object {
        /**
         * Holds the three mobile field keys followed by the MobilePhoneNumber key, and is passed
         * to the base class as fieldSpecs.
         */
        private val fieldSpecs = listOf(
            MobilePhoneNumber.MobileArea,
            MobilePhoneNumber.MobileStationNo,
            MobilePhoneNumber.MobileNumber,
            MobilePhoneNumber
        )
    }
}
