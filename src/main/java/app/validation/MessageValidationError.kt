/*
 * A validation error that also carries a text message.
 */
package app.validation

interface MessageValidationError : ValidationError {

    val message: String
}
