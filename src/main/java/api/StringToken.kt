package api

import org.kodein.type.r_2

/**
 * Fixes the type argument to String; one subclass per bound type.
 */
class StringToken : r_2<String>()
