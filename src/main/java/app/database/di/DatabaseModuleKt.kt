/*
 * Builds a Kodein module that opens an SQLCipher-encrypted SQLDelight driver for the deposit
 * database and stacks the cache provider, data source and repository on top of it. Each multiton
 * binding is keyed by the label from the resolved Labeled instance. Bindings resolved with the
 * same label therefore share the cached driver and CacheProvider. The deleter gathers a driver for
 * every DB value under that label.
 */
package app.database.di

import android.util.Base64
import app.cache2.CacheProvider
import app.concurrent.ExternalService
import app.database.DatabaseDeleter
import app.database.DeleterDep
import app.database.SqlDriverDep
import app.deposit.DepositRepository
import app.deposit.DepositRepositoryImpl
import app.emergency.error.EmergencyErrorSource
import app.repository3.EmergencyErrorRepositoryImpl
import app.cache.invoke
import app.deposit2.DepositRepository as DepositDataSource
import app.deposit2.DepositRepositoryImpl as DepositDataSourceImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import di.Labeled
import jp.co.qualatro.rgra.mpp.db.DB
import net.sqlcipher.database.SupportFactory
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import org.kodein.di.multiton
import java.security.SecureRandom
import util.convertToBase64String

val dbModule = DI.Module("dbModule") {
    // The multiton's String argument is not read here; only the label holder passed in through
    // SqlDriverDep decides the passphrase.
    bind<SqlDriver>(tag = DB.Deposit) with multiton<Any, String, SqlDriver> {
        val db = DB.Deposit
        val driverDep = SqlDriverDep(instance(), instance())
        val labelHolder = driverDep.labelHolder
        val context = driverDep.context
        // The database passphrase is generated once and kept in the label holder afterwards
        var passphrase = labelHolder.label
        // The stored string must be reused on every later open, because a new random key could not
        // decrypt the existing database file.
        if (passphrase == null) {
            val bytes = ByteArray(64)
            SecureRandom().nextBytes(bytes)
            passphrase = bytes.convertToBase64String()
            labelHolder.label = passphrase
        }
        // Turns the stored Base64 text back into raw bytes, which SupportFactory hands to
        // SQLCipher as the key.
        val passphraseBytes = Base64.decode(passphrase, Base64.NO_WRAP)
        val factory = SupportFactory(passphraseBytes)
        AndroidSqliteDriver(db.schema, context, db.fileName, factory)
    }
    bind<CacheProvider>() with multiton<Any, String, CacheProvider> {
        val db = DB.Deposit
        // The current label is the multiton argument, so each label gets its own driver.
        val driver = instance<String, SqlDriver>(tag = db, arg = instance<Labeled>().label)
        CacheProvider(driver)
    }
    bind<DepositDataSource>() with multiton<Any, String, DepositDataSource> {
        val database = instance<String, CacheProvider>(arg = instance<Labeled>().label)
        DepositDataSourceImpl(database.repository, database.database)
    }
    bind<DepositRepository>() with multiton<Any, String, DepositRepository> {
        val database = instance<String, CacheProvider>(arg = instance<Labeled>().label)
        // Both lookups pass the same label, so the data source and the repository share one
        // CacheProvider.
        val dataSource = instance<String, DepositDataSource>(arg = instance<Labeled>().label)
        DepositRepositoryImpl(dataSource, database.repository, database.database)
    }
    bind<ExternalService>() with multiton<Any, Any, DatabaseDeleter> {
        // Asks for a driver under each DB value's own tag, so each value needs a matching
        // SqlDriver binding or resolution fails.
        val drivers = DB.values().map { db ->
            instance<String, SqlDriver>(tag = db, arg = instance<Labeled>().label)
        }
        DatabaseDeleter(DeleterDep(drivers, instance()))
    }
    // A single instance for the whole container, not one per label.
    bindSingleton<EmergencyErrorSource> { EmergencyErrorRepositoryImpl(instance()) }
}
