package api

import di.Labeled
import org.kodein.type.r_2

/**
 * Fixes the type argument to Labeled; one subclass per bound type.
 */
class SessionTypeToken : r_2<Labeled>()
