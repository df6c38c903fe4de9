package app.di3

import app.concurrent.CoroutineScopes
import app.deposit.DepositRepository
import di.Labeled
import app.fixeddeposit.AccountApi
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import app.repository3.DepositRepositoryImpl

internal object DepositStorageBinding : Function2<DirectDIAware, String, DepositRepositoryImpl> {
    // The multiton key is not used; the repository is looked up by the stored label.
    override fun invoke(di: DirectDIAware, key: String): DepositRepositoryImpl {
        // The label comes from the Labeled binding at each call, not from the key.
        val accountApi = di.instance<AccountApi>()
        val label = di.instance<Labeled>().label
        // All keys resolve DepositRepository with one shared label argument, so the key never
        // selects a different repository.
        val depositRepository = di.instance<String, DepositRepository>(arg = label)
        val scope = CoroutineScopes.ioScope
        return DepositRepositoryImpl(scope, accountApi, depositRepository)
    }
}
