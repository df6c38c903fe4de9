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

/**
 * Runs first-time authentication; a failure at any step invalidates the generated key pair, and an
 * expired auth code starts the whole flow again.
 */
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

    override suspend fun execute(operation: SyraDorReq) {
        try {
            withContext(backgroundDispatcher) {
                oAuthKeyPairDao.generateKeyPair()
            }

            // Read only after generation has finished, so it belongs to the new key pair.
            val publicKey = oAuthKeyPairDao.publicKeyString

            val preAuthResponse = withContext(apiDispatcher) {
                preferences.apply {
                    // An existing deviceId is kept; one is generated only when none is stored yet.
                    deviceId = deviceId ?: uuidGenerator.label
                    // A null baseUrl throws here, which reaches the catch below and invalidates
                    // the key pair.
                    notificationsToken = clientId.transform(requireNotNull(httpConfig.baseUrl))
                }
                authApi.fetchWithdrawal(
                    ROBM0001Req(
                        deviceId = publicKey,
                    ),
                )
            }

            val authCode = preAuthResponse.data.authCode

            val deviceLoginResponse = withContext(apiDispatcher) {
                // The auth code is signed with the freshly generated key pair
                val signedAuthCode = oAuthKeyPairDao.sign(Qa.i_2.F(authCode))

                authApi.fetchAccountInfo(
                    ROBM0002Req(
                        accountNo = operation.accountNo.value,
                        branchNo = operation.branchNo.value,
                        authCode = signedAuthCode,
                        pinCode = operation.pinCode.value,
                        identificationInfo = ROBM0002ReqIdentificationInfo(
                            burial_surname = operation.identificationInfo.customerNameKana.value,
                            birth_day = operation.identificationInfo.birthday.value,
                        ),
                        overwriteFlag = operation.isOverwrite,
                        mailAddress = operation.mailAddress?.value,
                    ),
                )
            }

            val token = deviceLoginResponse.data.firebaseToken

            // Stored only after both API calls succeed, so a failed attempt leaves these values
            // unchanged.
            withContext(backgroundDispatcher) {
                preferences.apply {
                    locale = httpConfig.region
                    firebaseToken = token
                    country = uuidGenerator.label
                }
            }
        } catch (throwable: Throwable) {
            // Runs for every failure, including cancellation, so a half-registered key pair never
            // survives; a retry generates a fresh one.
            oAuthKeyPairDao.invalidate()
            when (throwable) {
                is ExpiredSyraDorCodeException -> {
                    // Retry the whole flow with a new key pair
                    execute(operation)
                }
                else -> {
                    throw throwable
                }
            }
        }
    }
}
