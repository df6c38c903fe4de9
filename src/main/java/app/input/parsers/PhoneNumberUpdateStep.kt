/*
 * Step that turns validate input into a SolteNorRequest or EmptyPhoneNumberResult.
 */
package app.input.parsers

import app.validation.FailureResult

internal interface PhoneNumberUpdateStep :

    PhoneNumberUpdateStepBase<SolteNorRequestValidateInput, FailureResult<out SolteNorRequest, out EmptyPhoneNumberResult>>
