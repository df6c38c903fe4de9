package app.di3

import app.fixeddeposit.NoticeApi
import app.repository3.NotificationsRepositoryImpl
import org.kodein.di.instance
import org.kodein.di.DirectDI

/**
 * NoticeApi must be bound untagged, or creating this repository fails.
 */
internal object NotificationsRepositoryBinding : Function1<DirectDI, NotificationsRepositoryImpl> {
    override fun invoke(di: DirectDI): NotificationsRepositoryImpl {
        val fixedDepositApi = di.instance<NoticeApi>()
        return NotificationsRepositoryImpl(fixedDepositApi)
    }
}
