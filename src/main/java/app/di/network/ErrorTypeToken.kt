/*
 * Captures Robm8500Api, the key mobileApiModule assigns LanroTroApiBinding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.Robm8500Api
import org.kodein.type.TypeReference

class ErrorTypeToken: TypeReference<Robm8500Api>()
