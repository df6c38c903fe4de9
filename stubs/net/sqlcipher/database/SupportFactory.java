/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory (android-database-sqlcipher). Its native
 * library does not load on the JVM that Robolectric runs on, so this factory hands on to the plain
 * framework SQLite open helper: the database file is not encrypted and the passphrase is not applied.
 */
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    public SupportFactory(byte[] passphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
