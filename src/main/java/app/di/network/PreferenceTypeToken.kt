/*
 * Captures FixedDepositOperationsApi, the key mobileApiModule gives AuthApiBinding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.FixedDepositOperationsApi
import org.kodein.type.TypeReference

class PreferenceTypeToken: TypeReference<FixedDepositOperationsApi>()
