/*
 * Captures DepositOperationApi as a runtime-readable type argument for Kodein lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.fixeddeposit.DepositOperationApi
import org.kodein.type.TypeReference

class SessionTypeToken : TypeReference<DepositOperationApi>()
