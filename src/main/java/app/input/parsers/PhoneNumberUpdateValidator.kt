/*
 * Decides whether a phone change request can be built from the registered numbers and the new
 * mobile, home and business entries. At least one new entry must not be PhoneNoInfoInvalid. An
 * accepted request copies the three new entries unchanged, and a rejected one gives
 * EmptyPhoneNumberResult as a non-immediate error.
 */
package app.input.parsers

import app.validation.FailureResult
import app.validation.InvalidResult
import app.validation.ValidResult
import app.validation.ValidationKey
import phone.NumberTag.PhoneNoInfoEmpty
import phone.NumberTag.PhoneNoInfoInvalid
import phone.NumberTag.PhoneNoInfoValid

internal class PhoneNumberUpdateValidator : PhoneNumberUpdateStep,
    ValidationKey<SolteNorRequestValidateInput, SolteNorRequest, EmptyPhoneNumberResult> {
    override fun parse(input: SolteNorRequestValidateInput): FailureResult<out SolteNorRequest, out EmptyPhoneNumberResult> {
        val somethingToUpdate =
            listOf(
                input.newMobilePhoneNoInfo,
                input.newHomePhoneNoInfo,
                input.newBusinessPhoneNoInfo
            ).any { it !is PhoneNoInfoInvalid }

        val somethingCvtMobileToEmpty = input.registeredMobilePhone == null
                && input.newMobilePhoneNoInfo !is PhoneNoInfoEmpty

        // && binds tighter than ||, so this is true when no home number is registered and the new
        // home entry is not empty, or when a home number is registered and the new one is valid.
        // Example: no mobile registered, registered home, and valid new mobile and home entries
        // make both flags true, so the request is rejected.
        val somethingCvtHomeToEmpty = input.registeredHomePhone == null
                && input.newHomePhoneNoInfo !is PhoneNoInfoEmpty
                || input.registeredHomePhone != null && input.newHomePhoneNoInfo is PhoneNoInfoValid

        // The request is rejected only when both the mobile and the home number conditions hold
        return if (somethingToUpdate
            && !(somethingCvtMobileToEmpty && somethingCvtHomeToEmpty)
        ) {
            ValidResult(
                SolteNorRequest(
                    input.newMobilePhoneNoInfo,
                    input.newHomePhoneNoInfo,
                    input.newBusinessPhoneNoInfo
                )
            )
        } else {
            InvalidResult(
                EmptyPhoneNumberResult, isImmediate = false
            )
        }
    }
}
