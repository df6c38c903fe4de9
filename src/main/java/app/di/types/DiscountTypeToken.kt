@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.lanrotro.LanroTroStore
import org.kodein.type.TypeReference

/**
 * Subclassing lets TypeReference capture LanroTroStore at runtime.
 */
class DiscountTypeToken : TypeReference<LanroTroStore>()
