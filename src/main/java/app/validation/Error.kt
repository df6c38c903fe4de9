package app.validation

/**
 * Marks a validation failure that an invalid result carries.
 */
interface Error
