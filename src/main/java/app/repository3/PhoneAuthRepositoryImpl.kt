/*
 * Wraps the phone-authentication API calls behind the PhoneAuthRepository interface, using
 * DepositApi for some calls and FixedDepositOperationsApi for others. Each method runs its remote
 * call in the IO context, builds the generated request model from the domain request, and maps the
 * response data back to a domain value or to nothing. verifyCode returns a trxId. requestSmsCode,
 * registerPhoneNumber and updatePhoneNumber each carry a trxId in their requests. The class keeps
 * no state of its own beyond the two API clients.
 */
package app.repository3

import app.concurrent.CoroutineScopes
import app.fixeddeposit.DepositApi
import app.fixeddeposit.FixedDepositOperationsApi
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0008Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0009Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4108Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4114Req
import jp.co.qualatro.rgra.mpp.domain.UserPhoneNoInfo
import jp.co.qualatro.rgra.mpp.domain.repository.phoneauth.model.PhoneRegistrationStatus
import kotlinx.coroutines.withContext
import phoneauth.PhoneAuthRepository
import request.CheckPinCodeReq
import request.PhoneAuthReq
import request.PhoneNoListInfo
import request.SendPhoneNoReq

class PhoneAuthRepositoryImpl(
    private val userApi: DepositApi,
    private val authApi: FixedDepositOperationsApi
) : PhoneAuthRepository {

    override suspend fun requestSmsCode(trxId: String): PhoneNoListInfo {
        return withContext(CoroutineScopes.ioScope) {
            val request = ROBM4114Req(
                trxId = trxId
            )
            // The whole response body is read through `.data`, so an error surfaces as whatever
            // callRobm4114 throws.
            val data = userApi.callRobm4114(request).data

            PhoneNoListInfo(
                doneSecurityPassword = data.isSecurityPassword,
                phoneNoList = data.phoneNoList?.map {
                     UserPhoneNoInfo(
                         phoneId = it.phoneId,
                         phoneNo = it.phoneNo,
                         isSmsAvailable = it.smsAvailable,
                         isTelAvailable = it.telAvailable
                     )
                }?: emptyList()
            )
        }
    }

    override suspend fun registerPhoneNumber(request: SendPhoneNoReq) {
        withContext(CoroutineScopes.ioScope) {
            // Inside this initializer, `request` still resolves to the method parameter, because
            // the new local name is not in scope until its own declaration is complete.
            val request = ROBM0008Req(
                trxId = request.trxId,
                phoneId = request.phoneId,
                isSms = request.isSms
            )
            authApi.sendPhoneAuthCode(request)
        }
    }

    override suspend fun getRegistrationStatus(): PhoneRegistrationStatus {
        return withContext(CoroutineScopes.ioScope) {
            val code = userApi.callRobm4120().data.telephoneNoStatus
            // The raw status code is matched against each enum entry's code, and a code that
            // matches no entry throws IllegalArgumentException.
            PhoneRegistrationStatus.values().find { it.code == code }
                ?: throw IllegalArgumentException(
                    "Not found value $code in ${PhoneRegistrationStatus.Companion::class.simpleName}."
                )
        }
    }

    override suspend fun updatePhoneNumber(request: PhoneAuthReq) {
        withContext(CoroutineScopes.ioScope) {
            val request = ROBM0009Req(
                trxId = request.trxId,
                authCode = request.authCode
            )
            authApi.phoneAuth(request)
        }
    }

    override suspend fun verifyCode(request: CheckPinCodeReq): String {
        return withContext(CoroutineScopes.ioScope) {
            val request = ROBM4108Req(
                pinCode = request.pinCode,
                transactionType = request.transactionType.code,
            )
            // Only the trxId from the response is returned to the caller.
            userApi.callRobm4108(request).data.trxId
        }
    }
}
