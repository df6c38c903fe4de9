package app.di.types

import org.kodein.type.TypeReference

/**
 * Captures String, like every other StringToken class here.
 */
class StringTokenThirtySeven : TypeReference<String>()
