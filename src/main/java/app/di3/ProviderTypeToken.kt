@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.repository3.LanroTroRepositoryImpl
import org.kodein.type.TypeReference

/**
 * Subclassing TypeReference keeps LanroTroRepositoryImpl readable at runtime despite generic
 * erasure.
 */
class ProviderTypeToken : TypeReference<LanroTroRepositoryImpl>()
