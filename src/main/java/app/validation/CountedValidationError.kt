/*
 * A validation error that also reports an integer count.
 */
package app.validation

interface CountedValidationError : ValidationError {

    val count: Int
}
