package app.di.types

import org.kodein.type.TypeReference

/**
 * Captures String, the same type as the other StringToken classes.
 */
class StringTokenThirtySix : TypeReference<String>()
