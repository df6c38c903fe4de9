package app.di3

import app.fixeddeposit.FixedDepositApi2
import app.repository3.NotificationsRepositoryImpl
import org.kodein.di.instance
import tc.l_2

/**
 * FixedDepositApi2 must be bound untagged, or creating this repository fails.
 */
internal object ConfigBinding : Function1<l_2, NotificationsRepositoryImpl> {
    override fun invoke(di: l_2): NotificationsRepositoryImpl {
        val fixedDepositApi = di.instance<FixedDepositApi2>()
        return NotificationsRepositoryImpl(fixedDepositApi)
    }
}
