package app.di3

import app.fixeddeposit.FixedDepositApi2
import app.repository3.NotificationsRepositoryImpl
import org.kodein.di.instance
import org.kodein.di.DirectDI

/**
 * FixedDepositApi2 must be bound untagged, or creating this repository fails.
 */
internal object NotificationsRepositoryBinding : Function1<DirectDI, NotificationsRepositoryImpl> {
    override fun invoke(di: DirectDI): NotificationsRepositoryImpl {
        val fixedDepositApi = di.instance<FixedDepositApi2>()
        return NotificationsRepositoryImpl(fixedDepositApi)
    }
}
