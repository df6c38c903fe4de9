package app.di.types

import tradingstatus.TradingStatusStateMachine
import org.kodein.type.TypeReference

/**
 * Subclassing lets TypeReference capture TradingStatusStateMachine at runtime.
 */
class SubscriptionTypeToken : TypeReference<TradingStatusStateMachine>()
