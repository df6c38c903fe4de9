package app.validation

/**
 * Marks a value that a validation yields (account number, phone number, address, ...).
 */
interface Dto
