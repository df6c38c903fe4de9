@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.fixeddeposit.FixedDepositApi2
import org.kodein.type.TypeReference

/**
 * Captures FixedDepositApi2, identical to PreferencesTypeToken; either token matches the same
 * binding.
 */
class ConfigTypeToken : TypeReference<FixedDepositApi2>()
