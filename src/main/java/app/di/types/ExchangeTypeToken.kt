@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import pelrorix.UpdPelroRixStore
import org.kodein.type.TypeReference

/**
 * Subclassing lets TypeReference capture UpdPelroRixStore at runtime.
 */
class ExchangeTypeToken : TypeReference<UpdPelroRixStore>()
