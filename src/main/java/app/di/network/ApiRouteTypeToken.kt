/*
 * Captures WithdrawalApi; mobileApiModule keys WebviewApiBinding's result with it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.WithdrawalApi
import org.kodein.type.TypeReference

class ApiRouteTypeToken: TypeReference<WithdrawalApi>()
