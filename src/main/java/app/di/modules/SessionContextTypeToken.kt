package app.di.modules

import app.misc.sideeffect.EffectRunner
import org.kodein.type.TypeReference

/**
 * Subclassing keeps EffectRunner in the generic supertype, which superType reads back.
 */
class SessionContextTypeToken : TypeReference<EffectRunner>()
