package app.di3

import app.fixeddeposit.DepositAccountApi
import app.fixeddeposit.DepositOperationApi
import app.repository3.SettingRepositoryImpl
import org.kodein.di.instance
import tc.l_2

/**
 * Both deposit APIs must be bound untagged, or building SettingRepositoryImpl fails at resolution.
 */
internal object RepositoryPairBinding : Function1<l_2, SettingRepositoryImpl> {
    override fun invoke(di: l_2): SettingRepositoryImpl {
        val operationApi = di.instance<DepositOperationApi>()
        val accountApi = di.instance<DepositAccountApi>()
        return SettingRepositoryImpl(operationApi, accountApi)
    }
}
