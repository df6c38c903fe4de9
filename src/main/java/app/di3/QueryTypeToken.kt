/*
 * Captures MenuRepositoryImpl as a runtime-readable type argument for Kodein lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.repository3.MenuRepositoryImpl
import org.kodein.type.TypeReference

class QueryTypeToken : TypeReference<MenuRepositoryImpl>()
