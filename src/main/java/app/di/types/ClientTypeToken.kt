/*
 * Kodein type token: the TypeReference subclass records DepositDetailsStateMachine for runtime
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.balance.DepositDetailsStateMachine
import org.kodein.type.TypeReference

class ClientTypeToken : TypeReference<DepositDetailsStateMachine>()
