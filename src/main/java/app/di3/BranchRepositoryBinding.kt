/*
 * Each invoke wraps the bound Robm6000Api, resolved from the DI handle it is given, in a new
 * BranchRepositoryImpl.
 */
package app.di3

import app.fixeddeposit.Robm6000Api
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import app.repository3.BranchRepositoryImpl

internal object BranchRepositoryBinding : Function1<DirectDIAware, BranchRepositoryImpl> {
    override fun invoke(di: DirectDIAware): BranchRepositoryImpl {
        val robm6000Api = di.instance<Robm6000Api>()
        return BranchRepositoryImpl(robm6000Api)
    }
}
