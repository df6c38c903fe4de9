/*
 * Captures DepositAccountApi as superType, which mobileApiModule uses to key CardApiBinding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.DepositAccountApi
import org.kodein.type.TypeReference

class ApiConfigTypeToken: TypeReference<DepositAccountApi>()
