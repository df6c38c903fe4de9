/*
 * Captures Robm8500Api as a runtime-readable type argument for Kodein lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.fixeddeposit.Robm8500Api
import org.kodein.type.TypeReference

class DeviceTypeToken : TypeReference<Robm8500Api>()
