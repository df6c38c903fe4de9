/*
 * Each invoke builds a SettingRepositoryImpl from the bound DepositOperationApi and
 * DepositAccountApi, in that order. The operation API is resolved first, so if it is missing, that
 * failure is reported first.
 */
package app.di3

import app.fixeddeposit.DepositAccountApi
import app.fixeddeposit.DepositOperationApi
import app.repository3.SettingRepositoryImpl
import org.kodein.di.instance
import org.kodein.di.DirectDI

internal object SettingRepositoryBinding : Function1<DirectDI, SettingRepositoryImpl> {
    override fun invoke(di: DirectDI): SettingRepositoryImpl {
        val operationApi = di.instance<DepositOperationApi>()
        val accountApi = di.instance<DepositAccountApi>()
        return SettingRepositoryImpl(operationApi, accountApi)
    }
}
