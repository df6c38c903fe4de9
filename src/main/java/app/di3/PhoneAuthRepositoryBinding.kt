/*
 * Each invoke builds a PhoneAuthRepositoryImpl from the bound DepositApi and
 * FixedDepositOperationsApi, in that order. Both need untagged bindings, or resolution fails.
 */
package app.di3

import app.fixeddeposit.DepositApi
import app.fixeddeposit.FixedDepositOperationsApi
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import app.repository3.PhoneAuthRepositoryImpl

object PhoneAuthRepositoryBinding : Function1<DirectDIAware, PhoneAuthRepositoryImpl> {
    override fun invoke(di: DirectDIAware): PhoneAuthRepositoryImpl {
        val depositApi = di.instance<DepositApi>()
        val fixedDepositOperationsApi = di.instance<FixedDepositOperationsApi>()
        return PhoneAuthRepositoryImpl(depositApi, fixedDepositOperationsApi)
    }
}
