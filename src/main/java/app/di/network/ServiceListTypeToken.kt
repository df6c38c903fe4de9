/*
 * Captures AccountApi, the key for JalmeRaSingletonBinding in mobileApiModule.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.AccountApi
import org.kodein.type.TypeReference

class ServiceListTypeToken: TypeReference<AccountApi>()
