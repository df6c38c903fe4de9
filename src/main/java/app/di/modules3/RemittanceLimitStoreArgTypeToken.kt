package app.di.modules3

import org.kodein.type.TypeReference

/**
 * Captures String as the argument type for the RemittanceLimitStore multiton key.
 */
class RemittanceLimitStoreArgTypeToken : TypeReference<String>()
