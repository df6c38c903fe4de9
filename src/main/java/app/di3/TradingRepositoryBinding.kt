/*
 * Each invoke wraps the bound DepositApi in a new TradingRepositoryImpl. Resolution fails when
 * DepositApi has no binding.
 */
package app.di3

import app.fixeddeposit.DepositApi
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import app.repository3.TradingRepositoryImpl

object TradingRepositoryBinding : Function1<DirectDIAware, TradingRepositoryImpl> {
    override fun invoke(di: DirectDIAware): TradingRepositoryImpl {
        val depositApi = di.instance<DepositApi>()
        return TradingRepositoryImpl(depositApi)
    }
}
