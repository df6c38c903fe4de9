@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.repository3.JalmeRaCardRepositoryImpl
import org.kodein.type.TypeReference

/**
 * Subclass form preserves the JalmeRaCardRepositoryImpl type argument for runtime lookup.
 */
class ClientTypeToken : TypeReference<JalmeRaCardRepositoryImpl>()
