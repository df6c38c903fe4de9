package app.di.modules

import org.kodein.type.TypeReference

/**
 * Reduces to String, so it cannot tell bindings apart by itself.
 */
class StringTypeTokenB : TypeReference<String>()
