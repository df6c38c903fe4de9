/*
 * Each invoke wraps the bound Robm4000Api in a new BorrowingRepositoryImpl. Resolution fails when
 * Robm4000Api has no binding.
 */
package app.di3

import app.fixeddeposit.Robm4000Api
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import app.repository3.BorrowingRepositoryImpl

internal object BorrowingRepositoryBinding : Function1<DirectDIAware, BorrowingRepositoryImpl> {
    override fun invoke(di: DirectDIAware): BorrowingRepositoryImpl {
        val robm4000Api = di.instance<Robm4000Api>()
        return BorrowingRepositoryImpl(robm4000Api)
    }
}
