package app.di3

import app.fixeddeposit.DepositAccountApi
import app.fixeddeposit.Robm4000Api
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import app.repository3.JalmeRaCardRepositoryImpl

/**
 * Both DepositAccountApi and Robm4000Api must be bound. Each call builds a new
 * JalmeRaCardRepositoryImpl.
 */
object JalmeRaCardRepositoryBinding : Function1<DirectDIAware, JalmeRaCardRepositoryImpl> {
    override fun invoke(di: DirectDIAware): JalmeRaCardRepositoryImpl {
        val depositAccountApi = di.instance<DepositAccountApi>()
        val robm4000Api = di.instance<Robm4000Api>()
        return JalmeRaCardRepositoryImpl(depositAccountApi, robm4000Api)
    }
}
