/*
 * A validation error that also carries an integer code.
 */
package app.validation

interface CodedValidationError : ValidationError {

    val code: Int
}
