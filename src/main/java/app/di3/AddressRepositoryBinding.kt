/*
 * Builds an AddressRepositoryImpl from DepositApi, Robm4500Api, UserApi and the manager that
 * provideRgraManager returns. Each invoke constructs a new repository, and resolution fails if any
 * of the three APIs has no binding.
 */
package app.di3

import auth.api.UserApi
import app.fixeddeposit.DepositApi
import app.fixeddeposit.Robm4500Api
import key.module.KeyModuleProvider.provideRgraManager
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import app.repository3.AddressRepositoryImpl

object AddressRepositoryBinding : Function1<DirectDIAware, AddressRepositoryImpl> {
    override fun invoke(di: DirectDIAware): AddressRepositoryImpl {
        val depositApi = di.instance<DepositApi>()
        val robm4500Api = di.instance<Robm4500Api>()
        val userApi = di.instance<UserApi>()
        val rgraManager = provideRgraManager(di)
        return AddressRepositoryImpl(depositApi, robm4500Api, userApi, rgraManager)
    }
}
