/*
 * Common Error subtype extended by every validation error interface in this package.
 */
package app.validation

interface ValidationError : Error
