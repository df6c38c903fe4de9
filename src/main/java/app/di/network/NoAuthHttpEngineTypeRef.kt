@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import org.kodein.type.TypeReference

/**
 * Same E4.a_2 type argument as HttpEngineTypeRef; only the class differs.
 */
class NoAuthHttpEngineTypeRef : TypeReference<E4.a_2>()
