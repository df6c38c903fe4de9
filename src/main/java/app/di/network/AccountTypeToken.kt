/*
 * Captures DepositApi as superType; mobileApiModule keys FixedDepositUserApiBinding with it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.DepositApi
import org.kodein.type.TypeReference

class AccountTypeToken: TypeReference<DepositApi>()
