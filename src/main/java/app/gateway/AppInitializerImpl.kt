/*
 * Resets local app state: it invalidates three key stores, deletes the database, clears device
 * preferences, removes extracted ZIP data and then notifies the token registry. The steps run in
 * this fixed order inside one withContext call on the default scope, and an exception from any
 * step stops the later ones.
 */
package app.gateway

import app.async.AsyncAction
import app.concurrent.CoroutineScopes
import app.concurrent.ExternalService
import app.keymanager.KeyStore2
import logging.Logger
import app.prefs.DevicePreferences
import app.calvezo.AssetStore
import crypto.signature.SignatureVerifier
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthEventRegistry
import kotlinx.coroutines.withContext

/**
 * アプリ初期化処理
 */
internal class AppInitializerImpl(
    private val preferences: DevicePreferences,
    private val oAuthKeyPairDao: KeyStore2,
    private val rgraKeyPairDao: KeyStore2,
    private val biometricsKeyPairDao: SignatureVerifier,
    private val databaseDeleter: ExternalService,
    private val zipFileDao: AssetStore,
    private val tokenCleaners: AuthEventRegistry,
) : AsyncAction {

    /**
     * アプリ初期化処理
     */
    override suspend fun execute() = withContext(CoroutineScopes.defaultScope) {
        // KeyPair情報の初期化
        oAuthKeyPairDao.invalidate()
        rgraKeyPairDao.invalidate()
        // The biometrics store is a SignatureVerifier rather than a KeyStore2, but it is
        // invalidated in the same pass.
        biometricsKeyPairDao.invalidate()
        // DB の削除
        databaseDeleter.delete()
        // KeyValueStore の削除
        preferences.clear()
        // ZIP展開データの削除
        zipFileDao.deleteAll()
        // アクセストークンの初期化
        tokenCleaners.onTokenChanged()

        // The version is read after preferences.clear(), so the log shows what preferences return
        // once cleared, not the earlier stored value.
        val message = "after initialize. appVersion: ${preferences.getAppVersion()}"
        Logger.log("AppInitializerImpl : $message")
    }
}
