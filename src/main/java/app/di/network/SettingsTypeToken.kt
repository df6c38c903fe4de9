/*
 * Captures FixedDepositApi; mobileApiModule binds it to FixedDepositApiClientBinding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.FixedDepositApi
import org.kodein.type.TypeReference

class SettingsTypeToken: TypeReference<FixedDepositApi>()
