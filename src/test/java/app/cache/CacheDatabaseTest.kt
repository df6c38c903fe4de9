/*
 * Opens the deposit cache database file through SQLCipher under Robolectric and checks the queries
 * of the CacheProvider's two parts. The repository part holds request-info rows and the database
 * part holds per-transaction detail rows. Each test writes with insert or upsert, then reads back
 * through SqlDelight queries executed as one row, a nullable row or a list. The driver is closed
 * after every test.
 */
package app.cache

import android.app.Application
import app.cache2.CacheProvider
import com.squareup.sqldelight.android.AndroidSqliteDriver
import jp.co.qualatro.rgra.mpp.db.DB
import net.sqlcipher.database.SupportFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheDatabaseTest {

    // The deposit database as dbModule opens it: its schema and file name, through the SQLCipher factory
    private val driver = AndroidSqliteDriver(
        DB.Deposit.schema, RuntimeEnvironment.getApplication(), DB.Deposit.fileName, SupportFactory(ByteArray(64))
    )
    private val cache = CacheProvider(driver)

    /**
     * Closing the driver releases the database file before the next test opens it again.
     */
    @After
    fun close() = driver.close()

    @Test
    fun cacheInfoRowsAreFoundByRequestFlaggedBySaveAndDeleted() {
        val repository = cache.repository
        // A freshly inserted row is not yet saved: findAll stays empty until save is called with
        // the same month, count and transaction number.
        repository.insert("202401", 50, null, "2024-01-31", "2024-02-01", "T100", 50)
        val latest = repository.findLatest().executeAsOne()
        assertEquals("T100", latest.resNextTransactionNo)
        // A null transaction number is matched with IS NULL
        assertEquals(latest.id, repository.findByRequest("202401", 50, null).executeAsOne().id)
        assertTrue(repository.findAll().executeAsList().isEmpty())

        repository.save("202401", 50, null)
        assertEquals(listOf(latest.id), repository.findAll().executeAsList().map { it.id })

        repository.deleteById(latest.id)
        assertNull(repository.findById(latest.id).executeAsOneOrNull())
    }

    @Test
    fun depositDetailsAreReplacedByTransactionNoAndReadInOrder() {
        val details = cache.database
        details.upsert("T2", "2024-01-05", "202401", false, 1000, null, "b", null, null, 7, 2, "d1", 5000)
        details.upsert("T1", "2024-01-03", "202401", false, null, 300, "a", null, null, 7, 1, "d1", 4000)
        // The second upsert with T2 replaces the first rather than adding a row. The read still
        // gives two rows, and T2 carries the later deposit 1200, the memo and the balance 5200.
        details.upsert("T2", "2024-01-05", "202401", false, 1200, null, "b", "memo", null, 7, 2, "d1", 5200)

        // The lambda receives a row's thirteen columns in upsert's argument order and keeps the
        // number, deposit, memo and balance. T1 comes first even though it was written after T2.
        val rows = details.runInTransaction(7) { no, _, _, _, deposit, _, _, memo, _, _, _, _, balance ->
            Triple(no, deposit, memo to balance)
        }.executeAsList()
        assertEquals(listOf("T1", "T2"), rows.map { it.first })
        assertEquals(Triple("T2", 1200L, "memo" to 5200L), rows[1])
        // The lookup by transaction number gives the 7 that both rows were written with.
        assertEquals(7L, details.findIdByInquiryYearMonth("T2").executeAsOne())

        // After deleteOlderThan(7), the rows written with 7 no longer read back, so the query
        // gives an empty list.
        details.deleteOlderThan(7)
        assertTrue(details.runInTransaction(7) { no, _, _, _, _, _, _, _, _, _, _, _, _ -> no }.executeAsList().isEmpty())
    }
}
