/*
 * Resolves the same four dependencies as the address binding: DepositApi, Robm4500Api, UserApi and
 * the manager from provideRgraManager. It passes them in that order to a new
 * PhoneNumberRepositoryImpl on each invoke.
 */
package app.di3

import auth.api.UserApi
import app.fixeddeposit.DepositApi
import app.fixeddeposit.Robm4500Api
import key.module.KeyModuleProvider.provideRgraManager
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import app.repository3.PhoneNumberRepositoryImpl

object PhoneNumberRepositoryBinding : Function1<DirectDIAware, PhoneNumberRepositoryImpl> {
    override fun invoke(di: DirectDIAware): PhoneNumberRepositoryImpl {
        val depositApi = di.instance<DepositApi>()
        val robm4500Api = di.instance<Robm4500Api>()
        val userApi = di.instance<UserApi>()
        val rgraManager = provideRgraManager(di)
        return PhoneNumberRepositoryImpl(depositApi, robm4500Api, userApi, rgraManager)
    }
}
