/*
 * Generic key typed by its input, produced value and failure type.
 */
package app.validation

interface ValidationKey<INPUT : Any, out VALUE : Dto, out FAILURE : Error>
