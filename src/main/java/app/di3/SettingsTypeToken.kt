/*
 * Subclass form preserves the Robm9000Api type argument for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.fixeddeposit.Robm9000Api
import org.kodein.type.TypeReference

class SettingsTypeToken : TypeReference<Robm9000Api>()
