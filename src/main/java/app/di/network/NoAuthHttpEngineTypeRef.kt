package app.di.network

import org.kodein.type.r_2

/**
 * Same E4.a_2 type argument as HttpEngineTypeRef; only the class differs.
 */
class NoAuthHttpEngineTypeRef : r_2<E4.a_2>()
