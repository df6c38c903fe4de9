@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.mycard.settings.LanroTroCardSettingViewModel2
import org.kodein.type.TypeReference

/**
 * Subclassing lets TypeReference capture LanroTroCardSettingViewModel2 at runtime.
 */
class RateTypeToken : TypeReference<LanroTroCardSettingViewModel2>()
