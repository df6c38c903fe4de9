/*
 * Marker subtype of ValidationError adding no members of its own.
 */
package app.validation

interface ServiceValidationError : ValidationError
