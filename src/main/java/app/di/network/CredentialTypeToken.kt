@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.Robm4000Api
import org.kodein.type.TypeReference

/**
 * Key type for Robm4000Api, which JalmeRaSingletonBinding2 serves.
 */
class CredentialTypeToken: TypeReference<Robm4000Api>()
