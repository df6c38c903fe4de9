/*
 * Each invoke wraps the bound Robm0500Api in a new FixedDepositRepositoryImpl. Resolution fails
 * when that API has no binding.
 */
package app.di3

import app.fixeddeposit.Robm0500Api
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import app.repository3.FixedDepositRepositoryImpl

object FixedDepositRepositoryBinding : Function1<DirectDIAware, FixedDepositRepositoryImpl> {
    override fun invoke(di: DirectDIAware): FixedDepositRepositoryImpl {
        val robm0500Api = di.instance<Robm0500Api>()
        return FixedDepositRepositoryImpl(robm0500Api)
    }
}
