@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.misc.sideeffect.EffectRunner
import org.kodein.type.TypeReference

/**
 * Subclassing keeps EffectRunner in the generic supertype, which superType reads back.
 */
class SessionContextTypeToken : TypeReference<EffectRunner>()
