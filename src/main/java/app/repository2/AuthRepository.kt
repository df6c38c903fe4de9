/*
 * Declares the authentication and session contract: login state as a plain Flow, session, lock and
 * retry count as StateFlows, synchronous snapshots of login and retry count, and suspend calls for
 * token refresh, lookups, password and signature checks, security settings and logout.
 */
package app.repository2

import jp.co.qualatro.rgra.mpp.domain.AuthState
import jp.co.qualatro.rgra.mpp.domain.LoginInfo
import jp.co.qualatro.rgra.mpp.domain.LogoutReason
import jp.co.qualatro.rgra.mpp.domain.TransactionHistoryInfo
import jp.co.qualatro.rgra.mpp.domain.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for authentication and session management.
 */
interface AuthRepository {
    fun observeLoginState(): Flow<Boolean>
    /**
     * A StateFlow always holds a current value, so a new collector gets the latest session, lock
     * or retry state at once.
     */
    fun observeSessionState(): StateFlow<Boolean>
    fun observeLockState(): StateFlow<Boolean>
    fun observeRetryCount(): StateFlow<Int>

    fun isLoggedIn(): Boolean
    fun getRetryCount(): Int

    suspend fun refreshToken()
    suspend fun getLoginInfo(): LoginInfo
    suspend fun getAuthStatus(): UserInfo
    suspend fun getUserInfo(): TransactionHistoryInfo
    suspend fun getDeviceInfo(): AuthState
    suspend fun checkPassword(password: String): Boolean

    suspend fun setBiometricEnabled(enabled: Boolean)
    /**
     * Both parameters default to null, so a caller can pass only the setting it wants to change.
     */
    suspend fun updateSecurity(useBiometrics: Boolean? = null, shouldLock: Boolean? = null)
    suspend fun clearSession()
    suspend fun logoutWithReason(reason: LogoutReason)

    /**
     * Both data and sig are raw byte arrays, not Base64 strings.
     */
    suspend fun verifySignature(data: ByteArray, sig: ByteArray): Boolean
}
