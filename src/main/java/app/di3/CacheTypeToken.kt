/*
 * Captures DepositAccountApi, identical to UserDataTypeToken; either token matches one binding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.fixeddeposit.DepositAccountApi
import org.kodein.type.TypeReference

class CacheTypeToken : TypeReference<DepositAccountApi>()
