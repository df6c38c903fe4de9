package app.di3

import app.concurrent.CoroutineScopes
import app.fixeddeposit.DepositOperationApi
import app.repository3.PushRepositoryImpl
import org.kodein.di.instance
import prefmodule.SecurityModuleProvider
import sc.S_2

/**
 * IO scope goes first and default scope second, matching PushRepositoryImpl's constructor; keep
 * that order when editing.
 */
internal object SessionServiceBinding2 : Function1<S_2, PushRepositoryImpl> {
    override fun invoke(di: S_2): PushRepositoryImpl {
        val ioScope = CoroutineScopes.getIoScope()
        val defaultScope = CoroutineScopes.getDefaultScope()
        val operationApi = di.instance<DepositOperationApi>()
        val prefs = SecurityModuleProvider.providePrefs(di)
        return PushRepositoryImpl(ioScope, defaultScope, operationApi, prefs)
    }
}
