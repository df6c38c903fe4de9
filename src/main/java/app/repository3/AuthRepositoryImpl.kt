/*
 * Registers this device in one pass. It generates a key pair and sends the public key in a
 * pre-auth call to get an auth code. It signs that code and sends it in a first-time auth call,
 * together with the account, branch, PIN and identity fields of the SyraDorReq. Finally it stores
 * the returned token in DevicePreferences. Key generation and the final writes run on
 * backgroundDispatcher, and the two network calls run on apiDispatcher.
 */
package app.repository3

import app.api.errors.ExpiredSyraDorCodeException
import app.concurrent.LabelProvider
import app.concurrent.TextTransform
import app.config.AppConfig
import app.syrador.SyraDorReq
import app.fixeddeposit.FixedDepositOperationsApi
import app.keymanager.KeyStore2
import app.misc.sideeffect.EffectRunner
import app.prefs.DevicePreferences
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0001Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0002Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0002ReqIdentificationInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class AuthRepositoryImpl(
    private val backgroundDispatcher: CoroutineDispatcher,
    private val apiDispatcher: CoroutineDispatcher,
    private val oAuthKeyPairDao: KeyStore2,
    private val authApi: FixedDepositOperationsApi,
    private val preferences: DevicePreferences,
    private val httpConfig: AppConfig,
    private val clientId: TextTransform,
    private val uuidGenerator: LabelProvider,
) : EffectRunner {

    /**
     * The steps must run in this order. The pre-auth call needs the public key of the new pair,
     * and signing needs both that pair and the auth code returned by pre-auth.
     */
    override suspend fun execute(operation: SyraDorReq) {
        try {
            withContext(backgroundDispatcher) {
                oAuthKeyPairDao.generateKeyPair()
            }

            val publicKey = oAuthKeyPairDao.publicKeyString

            val preAuthResponse = withContext(apiDispatcher) {
                preferences.apply {
                    // An existing deviceId is kept; a new label is taken only when it is null.
                    deviceId = deviceId ?: uuidGenerator.label
                    // The client ID is derived from the device ID (the config's base URL); a null one
                    // throws here, which reaches the catch below and invalidates the key pair.
                    clientId = this@AuthRepositoryImpl.clientId.transform(requireNotNull(httpConfig.getBaseUrl()))
                }
                authApi.preAuth(
                    ROBM0001Req(
                        publicKey = publicKey,
                    ),
                )
            }

            val authCode = preAuthResponse.data.authCode

            val deviceLoginResponse = withContext(apiDispatcher) {
                // The auth code is signed with the freshly generated key pair
                val signedAuthCode = oAuthKeyPairDao.sign(authCode.encodeToByteArray())

                // isOverwrite and the optional mailAddress are passed as given, with a null mail
                // address sent as null.
                authApi.firstTimeAuth(
                    ROBM0002Req(
                        accountNo = operation.accountNo.value,
                        branchNo = operation.branchNo.value,
                        signedAuthCode = signedAuthCode,
                        pinCode = operation.pinCode.value,
                        identificationInfo = ROBM0002ReqIdentificationInfo(
                            customerNameKana = operation.identificationInfo.customerNameKana.value,
                            birthday = operation.identificationInfo.birthday.value,
                        ),
                        isOverwrite = operation.isOverwrite,
                        mailAddress = operation.mailAddress?.value,
                    ),
                )
            }

            val token = deviceLoginResponse.data.token

            withContext(backgroundDispatcher) {
                preferences.apply {
                    // The bank code, token and login ID are written only after both calls succeed,
                    // so a failure leaves them unchanged.
                    setBankCode(httpConfig.region)
                    authToken = token
                    // loginId is read from uuidGenerator separately from deviceId.
                    loginId = uuidGenerator.label
                }
            }
        } catch (throwable: Throwable) {
            // Every failure invalidates the key pair, whether the error is then retried or
            // rethrown.
            oAuthKeyPairDao.invalidate()
            // An expired code restarts the flow from key generation with the same operation;
            // errors from that retry propagate out of this call.
            when (throwable) {
                is ExpiredSyraDorCodeException -> {
                    // Retry the whole flow with a new key pair
                    execute(operation)
                }
                else -> {
                    // Other errors reach the caller unchanged.
                    throw throwable
                }
            }
        }
    }
}
