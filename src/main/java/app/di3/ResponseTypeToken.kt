/*
 * Subclassing TypeReference keeps UserRepositoryImpl readable at runtime despite generic erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.repository3.UserRepositoryImpl
import org.kodein.type.TypeReference

class ResponseTypeToken : TypeReference<UserRepositoryImpl>()
