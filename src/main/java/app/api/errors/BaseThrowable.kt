/*
 * Abstract Throwable base whose message and cause both default to null.
 */
package app.api.errors

abstract class BaseThrowable(message: String? = null, cause: Throwable? = null) : Throwable(message, cause)
