package app.validation

/**
 * Marks the "nothing entered yet" case of an error or result type.
 */
interface EmptyMarker
