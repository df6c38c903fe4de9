package app.di3

import app.repository3.MenuRepositoryImpl
import org.kodein.type.TypeReference

/**
 * Subclassing keeps MenuRepositoryImpl as a concrete runtime type for Kodein.
 */
class QueryTypeToken : TypeReference<MenuRepositoryImpl>()
