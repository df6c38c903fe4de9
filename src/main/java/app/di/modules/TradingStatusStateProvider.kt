package app.di.modules

import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance
import tradingstatus.TradingStatusStateMachine
import tradingstatus.createStateMachine

/** Builds the trading-status machine of each new key from the trading-profile repository. */
internal object TradingStatusStateProvider : (BindingDI<Any>, String) -> TradingStatusStateMachine {
    override fun invoke(binding: BindingDI<Any>, key: String): TradingStatusStateMachine =
        createStateMachine(binding.directDI.instance())
}
