/*
 * Builds an encrypted SharedPreferences store for a PrefType and wraps it as
 * ObservableSharedSettings with commit enabled. Keys are encrypted with AES256-SIV and values with
 * AES256-GCM under a master key from MasterKeys. On a GeneralSecurityException the back error
 * handler is told first. The code then deletes the prefs XML file, every AndroidKeyStore entry,
 * every app database and the htdocs folder, and swallows any failure in that cleanup. Last, it
 * tells the front error handler and rethrows the original exception, so no store is returned.
 */
package settings.prefs

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.prefs2.ObservablePrefs
import com.teamlab.smartphone.multiplatform.core.di.Handler
import com.teamlab.smartphone.multiplatform.core.di.UnrecoverableInjectionError
import di.ErrorHandler
import java.io.File
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.Collections
import jp.co.qualatro.rgra.mpp.pref.dao.PrefType
import logging.Logger
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

fun DirectDIAware.createPreferences(type: PrefType): ObservablePrefs {
    val name = type.prefName
    val androidContext: Context = instance()
    val backErrorHandler: ErrorHandler = instance(Handler.Back)
    val frontErrorHandler: ErrorHandler = instance(Handler.Front)
    val prefs: SharedPreferences

    try {
        val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        prefs = EncryptedSharedPreferences.create(
            name,
            masterKey,
            androidContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    } catch (e: GeneralSecurityException) {
        Logger.error(e)
        backErrorHandler.handle(UnrecoverableInjectionError.Prefs)
        try {
            // The parent of filesDir is the app data directory, where SharedPreferences keeps
            // shared_prefs/<name>.xml.
            val sharedPrefsFile = androidContext.filesDir.parentFile?.resolve("shared_prefs/$name.xml")
            if (sharedPrefsFile != null && sharedPrefsFile.exists()) {
                // delete() runs inside the log string, so the file is removed and the result is
                // logged in one step.
                Logger.log("KodeinAppModule.initializeSharedPrefs : Tried to delete sharedPrefsFile. Result is ${sharedPrefsFile.delete()}. Path: ${sharedPrefsFile.absoluteFile}")
            } else {
                Logger.log("KodeinAppModule.initializeSharedPrefs : sharedPrefsFile does not exist. Path: ${sharedPrefsFile?.absoluteFile}")
            }
            androidContext.clearStorage()
        } catch (e: Exception) {
            Logger.log("KodeinAppModule.initializeSharedPrefs : Failed to initialize SharedPreferences.")
        }
        frontErrorHandler.handle(UnrecoverableInjectionError.Prefs)
        throw e
    }

    return ObservableSharedSettings(prefs, commit = true)
}

private fun Context.clearStorage() {
    // Removes every alias in the AndroidKeyStore, which includes the master key that MasterKeys
    // stores there, so a later run creates a new key.
    val keyStore = KeyStore.getInstance("AndroidKeyStore")
    keyStore.load(null)
    Collections.list(keyStore.aliases()).forEach {
        keyStore.deleteEntry(it)
    }
    // Deletes each database name the context reports, resolved to its file path.
    databaseList().forEach {
        SQLiteDatabase.deleteDatabase(getDatabasePath(it))
    }
    val htdocsPath = "${filesDir.path}/htdocs"
    File(htdocsPath).deleteRecursively()
}
