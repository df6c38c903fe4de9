package app.di.network

import app.fixeddeposit.AccountApi
import org.kodein.type.TypeReference

/**
 * Key type for the AccountApi binding in mobileApiModule.
 */
class ServiceListTypeToken: TypeReference<AccountApi>()
