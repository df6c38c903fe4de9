@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import jalmera.JalmeRaCardSettingStore
import org.kodein.type.TypeReference

/**
 * Subclassing lets TypeReference capture JalmeRaCardSettingStore at runtime.
 */
class RouteTypeToken : TypeReference<JalmeRaCardSettingStore>()
