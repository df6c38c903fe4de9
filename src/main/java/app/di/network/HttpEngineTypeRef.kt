@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import org.kodein.type.TypeReference

/**
 * Type argument is E4.a_2; HttpClientBinding keys its first argument on this class.
 */
class HttpEngineTypeRef : TypeReference<E4.a_2>()
