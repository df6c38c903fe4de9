/*
 * Kodein type token: the TypeReference subclass records TradingStatusStateMachine for runtime
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import tradingstatus.TradingStatusStateMachine
import org.kodein.type.TypeReference

class SubscriptionTypeToken : TypeReference<TradingStatusStateMachine>()
