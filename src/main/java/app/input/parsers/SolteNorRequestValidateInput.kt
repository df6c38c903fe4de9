/*
 * Bundles the registered numbers, each null when none is registered, with the new entries for the
 * three phone types that PhoneNumberUpdateValidator checks.
 */
package app.input.parsers

import phone.BusinessPhoneNoUpdate
import phone.HomePhoneNoUpdate
import phone.MobilePhoneNoUpdate

internal data class SolteNorRequestValidateInput(
    val registeredMobilePhone: String?,
    val registeredHomePhone: String?,
    val registeredBusinessPhone: String?,
    val newMobilePhoneNoInfo: MobilePhoneNoUpdate,
    val newHomePhoneNoInfo: HomePhoneNoUpdate,
    val newBusinessPhoneNoInfo: BusinessPhoneNoUpdate
)
