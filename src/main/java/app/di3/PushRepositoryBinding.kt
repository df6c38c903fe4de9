/*
 * Each invoke builds a PushRepositoryImpl from both coroutine scopes, the bound
 * DepositOperationApi and the preferences from SecurityModuleProvider.
 */
package app.di3

import app.concurrent.CoroutineScopes
import app.fixeddeposit.DepositOperationApi
import app.repository3.PushRepositoryImpl
import org.kodein.di.instance
import prefmodule.SecurityModuleProvider
import org.kodein.di.DirectDI

internal object PushRepositoryBinding : Function1<DirectDI, PushRepositoryImpl> {
    override fun invoke(di: DirectDI): PushRepositoryImpl {
        // The IO scope goes first and the default scope second, the reverse of the auth binding's
        // order.
        val ioScope = CoroutineScopes.ioScope
        val defaultScope = CoroutineScopes.defaultScope
        val operationApi = di.instance<DepositOperationApi>()
        val prefs = SecurityModuleProvider.providePrefs(di)
        return PushRepositoryImpl(ioScope, defaultScope, operationApi, prefs)
    }
}
