/*
 * Builds a DepositRepositoryImpl for a keyed binding. It combines the bound AccountApi, the
 * DepositRepository a String-argument factory returns for the Labeled label, and the IO scope from
 * CoroutineScopes.
 */
package app.di3

import app.concurrent.CoroutineScopes
import app.deposit.DepositRepository
import di.Labeled
import app.fixeddeposit.AccountApi
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import app.repository3.DepositRepositoryImpl

internal object DepositStatementsBinding : Function2<DirectDIAware, String, DepositRepositoryImpl> {
    // The multiton key is not used; the repository is looked up by the stored label.
    override fun invoke(di: DirectDIAware, key: String): DepositRepositoryImpl {
        val accountApi = di.instance<AccountApi>()
        val label = di.instance<Labeled>().label
        // The label is the factory argument, so the factory receives the same argument whichever
        // key was requested.
        val depositRepository = di.instance<String, DepositRepository>(arg = label)
        val scope = CoroutineScopes.ioScope
        return DepositRepositoryImpl(scope, accountApi, depositRepository)
    }
}
