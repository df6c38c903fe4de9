/*
 * Keeps the app's sign-in and security state by combining device preferences, two remote APIs and
 * a signature verifier. Four state flows are seeded from preferences at construction and updated
 * by the preference observers registered in init. The observe methods return these live flows,
 * while the get and is methods read preferences directly. Passcode checks and signature checks
 * share the stored error counter. On the sixth wrong passcode, refreshToken sets the LOGGING_OUT
 * flag, which getDeviceInfo then reports as a LoggingOut state.
 */
package app.repository3

import app.async.AsyncAction
import app.concurrent.CoroutineScopes
import app.fixeddeposit.DepositApi
import app.fixeddeposit.FixedDepositOperationsApi
import app.prefs.DevicePreferences
import app.repository2.AuthRepository
import crypto.signature.SignatureVerifier
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0005Req
import jp.co.qualatro.rgra.mpp.domain.AuthState
import jp.co.qualatro.rgra.mpp.domain.LogoutReason
import jp.co.qualatro.rgra.mpp.domain.SecuritySettings
import jp.co.qualatro.rgra.mpp.domain.TransactionHistoryInfo
import jp.co.qualatro.rgra.mpp.domain.Transaction
import jp.co.qualatro.rgra.mpp.domain.UserInfo
import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * AuthRepositoryの実装クラス。
 * 認証状態を保持し、各APIやPreferencesと連携して
 * 認証ロジックを提供する。StateFlowで状態をリアクティブに管理する。
 */
class UserRepositoryImpl(
    private val authApi: FixedDepositOperationsApi,
    private val userApi: DepositApi,
    internal val preferences: DevicePreferences,
    private val biometricsKeyPairDao: SignatureVerifier,
    private val appInitializer: AsyncAction
) : AuthRepository {

    /**
     * Property initializers run before init, so each flow starts from the stored value and the
     * observers below keep it current. This one is seeded through isLoggedIn, which reads
     * isBalanceVisible.
     */
    private val balanceVisibility = MutableStateFlow(isLoggedIn())
    private val passCodeEnabled = MutableStateFlow(preferences.shouldLock)
    private val passCodeAttempts = MutableStateFlow(preferences.passCodeInputErrorCount)
    private val biometricsEnabled = MutableStateFlow(preferences.useBiometrics)

    /**
     * Each callback copies a reported preference change into its matching flow, so collectors of
     * the observe methods see the new value without polling.
     */
    init {
        preferences.observeBalanceVisible { serverToken ->
            balanceVisibility.value = serverToken
        }

        preferences.observeShouldLock { flag ->
            passCodeEnabled.value = flag
        }

        preferences.observePassCodeInputErrorCount { count ->
            passCodeAttempts.value = count
        }

        preferences.observeUseBiometrics { enabled ->
            biometricsEnabled.value = enabled
        }
    }

    override fun getRetryCount(): Int {
        return preferences.passCodeInputErrorCount
    }


    override suspend fun clearSession() {
        appInitializer.execute()
    }

    override suspend fun refreshToken() {
        // The LOGGING_OUT flag is the first thing getDeviceInfo checks. Setting shouldLock to
        // false turns off the passcode lock.
        preferences.putBoolean("LOGGING_OUT", true)
        preferences.shouldLock = false
    }

    override suspend fun setBiometricEnabled(enabled: Boolean) {
        withContext(CoroutineScopes.default) {
            // This writes isBalanceVisible, the same preference that isLoggedIn reads and
            // observeLoginState mirrors.
            preferences.isBalanceVisible = enabled
        }
    }


    override fun isLoggedIn(): Boolean = preferences.isBalanceVisible

    override fun observeLoginState(): Flow<Boolean> = balanceVisibility

    override suspend fun getLoginInfo(): SecuritySettings {
        return withContext(CoroutineScopes.default) {
            SecuritySettings(
                isBiometricsEnabled = preferences.useBiometrics,
                isPassCodeEnabled = preferences.shouldLock
            )
        }
    }

    override suspend fun logoutWithReason(reason: LogoutReason) {
        // The logout request completes on the io context before clearSession runs. If the call
        // throws, clearSession is never reached.
        withContext(CoroutineScopes.io) {
            authApi.logout(ROBM0005Req(reason.code))
        }
        clearSession()
    }

    override suspend fun checkPassword(password: String): Boolean {
        return withContext(CoroutineScopes.default) {
            // For example, with the counter at 5, a wrong password raises it to 6 and calls
            // refreshToken. A further wrong password raises it to 7, and the equality check no
            // longer matches.
            val isValid = password == preferences.passCode
            if (isValid) {
                preferences.passCodeInputErrorCount = 0
            } else {
                preferences.passCodeInputErrorCount = preferences.passCodeInputErrorCount + 1
                if (preferences.passCodeInputErrorCount == 6) {
                    refreshToken()
                }
            }
            isValid
        }
    }


    /**
     * This returns the flow that mirrors the useBiometrics preference.
     */
    override fun observeSessionState(): StateFlow<Boolean> = biometricsEnabled

    override suspend fun updateSecurity(useBiometrics: Boolean?, shouldLock: Boolean?) {
        return withContext(CoroutineScopes.default) {
            // A null argument leaves that setting unchanged, so updateSecurity(null, true) changes
            // only shouldLock.
            useBiometrics?.let { preferences.useBiometrics = it }
            shouldLock?.let { preferences.shouldLock = it }
        }
    }


    override suspend fun verifySignature(challenge: ByteArray, signature: ByteArray): Boolean {
        return withContext(CoroutineScopes.default) {
            // A valid signature resets the passcode error counter. A failed one leaves it
            // unchanged, unlike checkPassword, which counts failures.
            val valid = biometricsKeyPairDao.verify(challenge, signature)
            if (valid) {
                preferences.passCodeInputErrorCount = 0
            }
            valid
        }
    }

    override suspend fun getDeviceInfo(): AuthState {
        return withContext(CoroutineScopes.default) {
            // The branches are checked in order, so a pending logout wins even when the first step
            // is incomplete. A counter of 6 or more gives the PassCodeError reason; any lower
            // value gives ByUser. Only the last branch makes a network call, through
            // getAuthStatus.
            when {
                // ログアウト処理中
                preferences.getBoolean("LOGGING_OUT") == true -> {
                    val reason = if (preferences.passCodeInputErrorCount >= 6) {
                        LogoutReason.PassCodeError
                    } else {
                        LogoutReason.ByUser
                    }
                    AuthState.LoggingOut(reason = reason)
                }

                // 初回手続きが未完了の状態
                preferences.firstStepProcess != FirstStepProcess.Complete.order -> {
                    AuthState.FirstStepInProgress(
                        FirstStepProcess.fromOrder(preferences.firstStepProcess)
                    )
                }

                // それ以外
                else -> AuthState.LoggedIn(getAuthStatus())
            }
        }
    }

    override fun observeLockState(): StateFlow<Boolean> = passCodeEnabled

    override fun observeRetryCount(): StateFlow<Int> = passCodeAttempts

    override suspend fun getAuthStatus(): UserInfo {
        // The account fields come from the response, but shouldLock is taken from local
        // preferences.
        val userInfo = withContext(CoroutineScopes.io) {
            val res = userApi.callRobm4107()
            UserInfo(
                branchNo = res.data.branchNo,
                accountNo = res.data.accountNo,
                bankCd = res.data.bankCd,
                needsRegister = res.data.needsRegister,
                shouldLock = preferences.shouldLock
            )
        }

        // SaveUserInfoAction is built with the fetched info and this repository and invoked on the
        // default context before the info is returned.
        withContext(CoroutineScopes.default) { SaveUserInfoAction(userInfo, this@UserRepositoryImpl)() }
        return userInfo
    }

    override suspend fun getUserInfo(): TransactionHistoryInfo {
        val res = withContext(CoroutineScopes.io) { userApi.callRobm4109() }
        return TransactionHistoryInfo(
            currentDatetime = res.data.currentDatetime,
            transactionList = res.data.transactionList?.map { dto ->
                Transaction(
                    tradeExecutionDate = dto.tradeExecutionDate,
                    tradeContent = dto.tradeContent,
                    transactionAmount = dto.transactionAmount,
                    currencyUnit = dto.currencyUnit,
                    isExecuted = dto.isExecuted
                )
            } ?: emptyList()
        )
    }
}
