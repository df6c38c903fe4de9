/*
 * Backs MailAddressService with DevicePreferences. address reads the stored userName, and
 * updatePassword writes its argument into that same userName field on backgroundDispatcher.
 */
package app.repository3

import app.mail.contract.MailAddressService
import app.prefs.DevicePreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * 設定情報リポジトリ実装.
 *
 * @param backgroundDispatcher バックグラウンドディスパッチャ
 * @param preferences 端末内設定情報
 */
internal class ConfigurationRepositoryImpl(
    private val backgroundDispatcher: CoroutineDispatcher,
    private val preferences: DevicePreferences,
) : MailAddressService {

    /**
     * A null userName is returned as an empty string through orEmpty().
     */
    override val address: String
        get() = preferences.userName.orEmpty()

    override suspend fun updatePassword(password: String) {
        withContext(backgroundDispatcher) {
            preferences.userName = password
        }
    }
}
