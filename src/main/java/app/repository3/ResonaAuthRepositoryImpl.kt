package app.repository3

import app.api.errors.ExpiredRGRAAuthCodeException
import app.concurrent.CoroutineScopes
import app.fixeddeposit.DepositApi
import app.keymanager.KeyStore2
import app.prefs.DevicePreferences
import app.repository2.DispositionRepository
import auth.api.RgraAuthApi
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4101Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4102Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4103Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4104Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4105Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4106Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4108Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA0008Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA0009Req
import jp.co.qualatro.rgra.mpp.domain.PhoneAuthException.LocalError as CompletePhoneAuthError
import jp.co.qualatro.rgra.mpp.domain.PhoneAuthException.ApiError as PhoneAuthError
import jp.co.qualatro.rgra.mpp.domain.AuthStatus.NextDispResult
import jp.co.qualatro.rgra.mpp.domain.AuthStatus.RemittanceStatus
import jp.co.qualatro.rgra.mpp.domain.CheckPinCodeRes
import jp.co.qualatro.rgra.mpp.domain.InitialDisp
import jp.co.qualatro.rgra.mpp.domain.InitialDispInfo
import jp.co.qualatro.rgra.mpp.domain.InitialScreenType
import jp.co.qualatro.rgra.mpp.domain.NextDisp
import jp.co.qualatro.rgra.mpp.domain.UserPhoneNoInfo
import jp.co.qualatro.rgra.mpp.domain.request.OriginDisp
import kotlinx.coroutines.withContext

/**
 * The ROBM calls go through userApi and the RGRA calls through rgraAuthApi; preferences supply the
 * branch and account numbers that both RGRA requests carry.
 */
class ResonaAuthRepositoryImpl(
    private val userApi: DepositApi,
    private val rgraAuthApi: RgraAuthApi,
    private val preferences: DevicePreferences,
    private val rgraKeyPairDao: KeyStore2,
) : DispositionRepository {

    override suspend fun confirmDisposition() {
        withContext(CoroutineScopes.io) {
            userApi.callRobm4101Status()
        }
    }

    /**
     * A null originDisp sends a null name. If the response's initialScreenType matches no
     * InitialScreenType constant, NoSuchElementException is thrown before any screen is chosen.
     */
    override suspend fun getOriginDisposition(originDisp: OriginDisp?): InitialDispInfo {
        val rp = withContext(CoroutineScopes.io) {
            userApi.callRobm4103(ROBM4103Req(originDisp?.name))
        }.data
        val initialScreenTypeName = rp.initialScreenType
        val status = RemittanceStatus(
            nextDisp = NextDisp.fromValue(rp.nextDisp),
            isPhoneAuthAvailable = rp.isPhoneAuthAvailable,
            initialScreenType = InitialScreenType.values().firstOrNull {
                // The match is on the exact enum constant name.
                it.name == initialScreenTypeName
            } ?: throw NoSuchElementException("Not found value $initialScreenTypeName in ${InitialScreenType::class.java.name}."),
        )
        return when (status.nextDisp) {
            NextDisp.Complete -> {
                // Without a valid key pair the user has to go through phone auth first
                if (!rgraKeyPairDao.hasValidKey() && status.isPhoneAuthAvailable) {
                    InitialDispInfo(InitialScreenType.TelAuthFlow, NextDisp.PhoneAuth)
                } else {
                    InitialDispInfo(status.initialScreenType, status.nextDisp)
                }
            }
            else -> InitialDispInfo(status.initialScreenType, status.nextDisp)
        }
    }

    override suspend fun getNextDisposition(
        mailAddress: String,
    ): NextDisp {
        val data = withContext(CoroutineScopes.io) {
            userApi.callRobm4105(ROBM4105Req(mailAddress))
        }.data
        return NextDispResult(NextDisp.fromValue(data.nextDisp), data.isPhoneAuthAvailable).toDomain()
    }

    override suspend fun getNextDispositionById(addRemittanceLimit: Long): NextDisp {
        val data = withContext(CoroutineScopes.io) {
            userApi.callRobm4106(ROBM4106Req(addRemittanceLimit))
        }.data
        return NextDispResult(NextDisp.fromValue(data.nextDisp), data.isPhoneAuthAvailable).toDomain()
    }

    override suspend fun requestDisposition(
        pinCode: String,
        info: InitialDispInfo,
    ): InitialDisp {
        val res = withContext(CoroutineScopes.io) {
            userApi.callRobm4108(ROBM4108Req(pinCode))
        }
        // The trxId from the PIN check is returned alongside the unchanged screen type and disp
        // from the caller's info.
        val checkPinCodeRes = CheckPinCodeRes(res.data.trxId)
        return InitialDisp(info.screenType, info.disp, checkPinCodeRes.trxId)
    }

    override suspend fun getNextDispositionStatus(trxId: String): NextDisp {
        val result = try {
            val data = withContext(CoroutineScopes.io) {
                userApi.callRobm4102(ROBM4102Req(trxId))
            }.data
            NextDispResult(NextDisp.fromValue(data.nextDisp), true)
        } catch (e: Throwable) {
            e.printStackTrace()
            // Every failure inside the try, including one raised while mapping the response,
            // reaches the caller as CompletePhoneAuthError wrapping the cause.
            throw CompletePhoneAuthError(e)
        }
        return result.toDomain()
    }

    override suspend fun listDispositions(accountKey: String): List<UserPhoneNoInfo> {
        return withContext(CoroutineScopes.io) {
            userApi.callRobm4101(ROBM4101Req(accountKey))
        }.data.phoneNoList?.map {
            UserPhoneNoInfo(it.phoneId, it.phoneNo, it.smsAvailable, it.telAvailable)
        } ?: emptyList()
    }

    override suspend fun getNextDispositionByCode(
        pinCode: String,
        password: String,
    ): NextDisp {
        val data = withContext(CoroutineScopes.io) {
            userApi.callRobm4104(ROBM4104Req(pinCode, password))
        }.data
        return NextDispResult(NextDisp.fromValue(data.nextDisp), data.isPhoneAuthAvailable).toDomain()
    }

    /**
     * This reconciles the server's answer with the local key state. PhoneAuth with phone auth
     * unavailable becomes Complete. Complete with no valid key and phone auth available becomes
     * PhoneAuth. Every other case is returned unchanged, so Complete without a key and without
     * phone auth stays Complete.
     */
    private fun NextDispResult.toDomain(): NextDisp = when (nextDisp) {
        NextDisp.PhoneAuth -> {
            if (isPhoneAuthAvailable) {
                nextDisp
            } else {
                NextDisp.Complete
            }
        }
        NextDisp.Complete -> {
            if (rgraKeyPairDao.hasValidKey()) {
                nextDisp
            } else {
                if (isPhoneAuthAvailable) {
                    NextDisp.PhoneAuth
                } else {
                    nextDisp
                }
            }
        }
        else -> nextDisp
    }

    /**
     * The code's bytes are signed with the stored key pair before sending. After success the
     * status is queried with the same trxId. Errors from that query surface as
     * CompletePhoneAuthError, not PhoneAuthError, because they happen outside this try.
     */
    override suspend fun updateDisposition(signedCode: String, trxId: String): NextDisp {
        try {
            withContext(CoroutineScopes.io) {
                rgraAuthApi.confirmPhoneAuth(
                    RGRA0009Req(
                        accountBranchNo = preferences.branchNo,
                        accountNo = preferences.accountNo,
                        signedCode = rgraKeyPairDao.sign(signedCode.toByteArray()),
                        trxId = trxId,
                    )
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Only an expired code discards the key pair; any other failure keeps it, and every
            // failure is rethrown wrapped as PhoneAuthError.
            if (e is ExpiredRGRAAuthCodeException) {
                rgraKeyPairDao.invalidate()
            }
            throw PhoneAuthError(e)
        }
        return getNextDispositionStatus(trxId)
    }

    override suspend fun recordDisposition(phoneId: Long, isSms: Boolean, trxId: String) {
        // A key pair is generated before the request on each call, so the publicKeyString sent
        // belongs to this pair.
        rgraKeyPairDao.generateKeyPair()
        try {
            withContext(CoroutineScopes.io) {
                rgraAuthApi.sendPhoneAuth(
                    RGRA0008Req(
                        accountBranchNo = preferences.branchNo,
                        accountNo = preferences.accountNo,
                        phoneId = phoneId,
                        isSms = isSms,
                        publicKey = rgraKeyPairDao.publicKeyString,
                        trxId = trxId,
                    )
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Any send failure drops the key pair and is rethrown, so the caller only returns
            // normally once the code was sent.
            rgraKeyPairDao.invalidate()
            // The original exception is rethrown unwrapped, unlike the other auth methods.
            throw e
        }
    }

    override fun clearDispositions() {
        // This is not a suspend function; it only invalidates the local key pair and makes no
        // network call.
        rgraKeyPairDao.invalidate()
    }
}
