/*
 * Captures ClosingApi, the key mobileApiModule gives WithdrawalReportApiBinding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.ClosingApi
import org.kodein.type.TypeReference

class CacheTypeToken: TypeReference<ClosingApi>()
