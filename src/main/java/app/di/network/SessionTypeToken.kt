@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.DepositOperationApi
import org.kodein.type.TypeReference

/**
 * Key type for DepositOperationApi, which JalmeRaBinding serves.
 */
class SessionTypeToken: TypeReference<DepositOperationApi>()
