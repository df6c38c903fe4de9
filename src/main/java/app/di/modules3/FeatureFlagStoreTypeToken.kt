@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules3

import app.flags.FeatureFlagStore
import org.kodein.type.TypeReference

/**
 * CacheBinding resolves FeatureFlagStore by the type this token captures.
 */
class FeatureFlagStoreTypeToken : TypeReference<FeatureFlagStore>()
