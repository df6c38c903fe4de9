package app.validation

/**
 * A validation key whose input is one text field.
 */
interface ValidKey<out VALUE : Dto, out FAILURE : Error> : ValidationKey<String, VALUE, FAILURE>
