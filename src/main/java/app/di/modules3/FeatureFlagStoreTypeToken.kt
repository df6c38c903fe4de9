package app.di.modules3

import app.flags.FeatureFlagStore
import org.kodein.type.TypeReference

/**
 * CacheBinding resolves FeatureFlagStore by the type this token captures.
 */
class FeatureFlagStoreTypeToken : TypeReference<FeatureFlagStore>()
