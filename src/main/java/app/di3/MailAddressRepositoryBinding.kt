/*
 * Each invoke wraps the bound DepositApi in a new MailAddressRepositoryImpl; it is the only
 * dependency resolved here.
 */
package app.di3

import app.fixeddeposit.DepositApi
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import app.repository3.MailAddressRepositoryImpl

object MailAddressRepositoryBinding : Function1<DirectDIAware, MailAddressRepositoryImpl> {
    override fun invoke(di: DirectDIAware): MailAddressRepositoryImpl {
        val depositApi = di.instance<DepositApi>()
        return MailAddressRepositoryImpl(depositApi)
    }
}
