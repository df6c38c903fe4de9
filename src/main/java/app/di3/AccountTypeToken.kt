/*
 * Captures DepositApi so Kodein can read the type argument at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.fixeddeposit.DepositApi
import org.kodein.type.TypeReference

class AccountTypeToken : TypeReference<DepositApi>()
