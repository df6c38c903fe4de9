/*
 * Shared error value that PhoneNumberUpdateValidator returns when it rejects a request.
 */
package app.input.parsers

import app.validation.Error

internal object EmptyPhoneNumberResult : Error
