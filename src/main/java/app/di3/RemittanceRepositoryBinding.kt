/*
 * Builds a RemittanceRepositoryImpl on each invoke from the IO coroutine scope, four bound APIs
 * (CardApi, DepositApi, Robm4000Api, UserApi) and the manager that provideRgraManager returns.
 */
package app.di3

import auth.api.UserApi
import app.concurrent.CoroutineScopes
import app.fixeddeposit.CardApi
import app.fixeddeposit.DepositApi
import app.fixeddeposit.Robm4000Api
import key.module.KeyModuleProvider.provideRgraManager
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import app.repository3.RemittanceRepositoryImpl

internal object RemittanceRepositoryBinding : Function1<DirectDIAware, RemittanceRepositoryImpl> {
    override fun invoke(di: DirectDIAware): RemittanceRepositoryImpl {
        val scope = CoroutineScopes.ioScope
        val cardApi = di.instance<CardApi>()
        val depositApi = di.instance<DepositApi>()
        val robm4000Api = di.instance<Robm4000Api>()
        val userApi = di.instance<UserApi>()
        val rgraManager = provideRgraManager(di)
        // Arguments follow the constructor's order. If any of the four APIs lacks a binding,
        // resolution fails before anything is constructed.
        return RemittanceRepositoryImpl(scope, cardApi, depositApi, robm4000Api, userApi, rgraManager)
    }
}
