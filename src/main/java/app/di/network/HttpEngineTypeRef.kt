package app.di.network

import org.kodein.type.r_2

/**
 * Type argument is E4.a_2; HttpClientBinding keys its first argument on this class.
 */
class HttpEngineTypeRef : r_2<E4.a_2>()
