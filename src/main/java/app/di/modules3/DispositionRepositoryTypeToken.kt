@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules3

import app.repository2.DispositionRepository
import org.kodein.type.TypeReference

/**
 * ServiceBinding resolves DispositionRepository by the type this token captures.
 */
class DispositionRepositoryTypeToken : TypeReference<DispositionRepository>()
