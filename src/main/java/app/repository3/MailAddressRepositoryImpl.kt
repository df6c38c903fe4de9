/*
 * Sends a mail address and a password together as one ROBM4111Req to the deposit API, running the
 * call under the I/O scope's context.
 */
package app.repository3

import app.concurrent.CoroutineScopes
import app.fixeddeposit.DepositApi
import app.mail.MailAddress
import app.network.api.RequestSender
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4111Req
import kotlinx.coroutines.withContext

class MailAddressRepositoryImpl(
    private val userApi: DepositApi,
) : RequestSender {
    override suspend fun send(mailAddress: MailAddress, password: String): Unit =
        withContext(CoroutineScopes.ioScope) {
            // The API call's result is discarded, so send returns Unit once the request completes,
            // and any exception the call throws reaches the caller through withContext.
            userApi.callRobm4111(
                ROBM4111Req(
                    password = password,
                    mailAddress = mailAddress.value
                )
            )
        }
}
