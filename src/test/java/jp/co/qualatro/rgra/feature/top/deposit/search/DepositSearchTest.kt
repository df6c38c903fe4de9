package jp.co.qualatro.rgra.feature.top.deposit.search

import android.app.Application
import android.net.Uri
import androidx.emoji2.text.EmojiCompat
import androidx.lifecycle.SavedStateHandle
import app.cache.invoke
import app.cache2.CacheProvider
import app.deposit.di.depositModule
import app.deposit2.DepositRepositoryImpl as DepositDataSourceImpl
import app.di.modules.SpecFactory
import app.file.FileRepositoryImpl
import app.fixeddeposit.OrdinaryDepositApiImpl
import app.input.parsers.DateRangeParserImpl
import app.input.parsers.PhoneCountValidator
import app.ktor.plugins.StandInBank
import app.statemachine.StateMachine
import app.statemachine.StateRecord
import app.storage.EncryptedStorage
import app.text.EmojiCodePointCounter
import com.squareup.sqldelight.android.AndroidSqliteDriver
import deposit.search.sheet.ExportFormat
import di.Labeled
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import jp.co.qualatro.rgra.app.InstanceHolder
import jp.co.qualatro.rgra.mpp.db.DB
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mapper.CountMapperImpl
import net.sqlcipher.database.SupportFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bindMultiton
import org.kodein.di.bindSingleton
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.appStateMachine
import stubs.server.awaitMain
import stubs.server.devicePreferences
import stubs.server.signIn
import stubs.server.unreached

/** Statement search and download: the condition screen's view model builds the request, the result screen's lists what the server found, the save dialog's writes it to the chosen file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DepositSearchTest {

    private val bank = StandInBank().signIn()
    private val context = RuntimeEnvironment.getApplication()
    private val driver = AndroidSqliteDriver(DB.Deposit.schema, context, DB.Deposit.fileName, SupportFactory(ByteArray(64)))

    @After
    fun tearDown() {
        driver.close()
        bank.close()
    }

    // The application initialises EmojiCompat, which the keyword's length count reads
    // The search and download machines as the deposit module builds them, over the login's deposit repository
    private val di = DI {
        val cache = CacheProvider(driver)
        val dao = app.deposit.DepositRepositoryImpl(DepositDataSourceImpl(cache.repository, cache.database), cache.repository, cache.database)
        val repository = app.repository3.DepositRepositoryImpl(Dispatchers.IO, OrdinaryDepositApiImpl(bank.client, bank.config), dao)
        import(depositModule)
        bindSingleton<Labeled> { object : Labeled { override val label = "login" } }
        bindMultiton<String, EncryptedStorage> { _: String -> repository }
    }

    private inline fun <reified S : Any, reified A : Any> DI.machines() = object : SpecFactory<S, A> {
        override fun create(key: String, context: CoroutineContext, state: S?) =
            direct.instance<StateRecord<S>, StateMachine<S, A>>(arg = StateRecord(key, context, state))
    }

    private fun searchViewModel() = EmojiCompat.init(object : EmojiCompat.Config(EmojiCompat.MetadataRepoLoader { }) {}).let { DepositSearchViewModel(
        SavedStateHandle(), PhoneCountValidator(CountMapperImpl(EmojiCodePointCounter(InstanceHolder.INSTANCE))), DateRangeParserImpl(),
    ).apply { canSearch.observeForever { } } }

    private fun day(y: Int, m: Int, d: Int) = LocalDate.of(y, m, d).atStartOfDay(ZoneId.of("Asia/Tokyo")).toInstant().toEpochMilli()

    /** Searches January from the 10th on, as the condition screen hands it to the result screen. */
    private fun searchFromTheTenth(): DepositSearchResultViewModel {
        bank.customer.transactions += LocalDateTime.of(2024, 1, 5, 10, 0) to 1_000L
        bank.customer.transactions += LocalDateTime.of(2024, 1, 10, 12, 0) to -300L
        bank.customer.transactions += LocalDateTime.of(2024, 1, 20, 9, 0) to 2_000L
        val search = searchViewModel()
        search.setStartDate(day(2024, 1, 10))
        search.setEndDate(day(2024, 1, 31))
        awaitMain { search.canSearch.value == true }
        var request: SearchDepositStatementRequest? = null
        GlobalScope.launch(Dispatchers.Unconfined) { request = search.searchRequestFlow.first() }
        search.onClickSearch()
        awaitMain { request != null }

        val result = DepositSearchResultViewModel(appStateMachine(context, devicePreferences(context), unreached()), di.machines(), SavedStateHandle())
        result.transactionItems.observeForever { }
        result.onSearch(false, request!!)
        awaitMain { result.transactionItems.value != null }
        return result
    }

    @Test
    fun aPeriodGivesTheEntriesInIt() {
        assertEquals(listOf(2_000L, -300L), searchFromTheTenth().transactionItems.value!!.map { it.amount })
    }

    @Test
    fun theFoundEntriesSaveAsCsv() {
        val result = searchFromTheTenth()
        // The document ACTION_CREATE_DOCUMENT gave back
        val uri = Uri.parse("content://documents/statement.csv")
        val file = ByteArrayOutputStream().also { shadowOf(context.contentResolver).registerOutputStream(uri, it) }
        result.onClickBottomSheetContent(ExportFormat.CsvFormat)
        result.onFileUriSelected(uri)

        val save = DepositSearchSaveFileViewModel(
            appStateMachine(context, devicePreferences(context), unreached()), di.machines(),
            SavedStateHandle(mapOf("KEY_REQUEST" to result.consumeSaveFileArgs())), FileRepositoryImpl(context, Dispatchers.IO),
        )
        save.getCsvSuccessEvents().observeForever { }
        save.onPermReqComplete(false)
        awaitMain { save.getCsvSuccessEvents().value != null }
        val rows = file.toString(Charsets.UTF_8.name()).trim().lines()
        assertEquals(3, rows.size)
        assertTrue(rows[1], rows[1].startsWith("\"2024-01-10\"") && rows[1].contains("\"300\""))
    }

    @Test
    fun aStartBeforeTheFirstInquiryDayIsRefused() {
        val search = searchViewModel()
        search.setStartDate(day(2020, 1, 1))
        search.setEndDate(day(2024, 1, 31))
        awaitMain { search.canSearch.value != null }
        assertFalse(search.canSearch.value!!)
    }
}
