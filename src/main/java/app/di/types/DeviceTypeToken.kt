/*
 * Kodein type token: the TypeReference subclass records DepositHeaderStateMachine for runtime
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.deposit.store.DepositHeaderStateMachine
import org.kodein.type.TypeReference

class DeviceTypeToken : TypeReference<DepositHeaderStateMachine>()
