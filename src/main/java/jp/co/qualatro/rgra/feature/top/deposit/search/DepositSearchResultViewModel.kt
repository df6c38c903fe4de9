/*
 * Drives the deposit statement search result screen by sending search, refresh, retry and dismiss
 * actions to a state machine built through FragmentStateFactory, and by turning the states it
 * reports into LiveData for the list, paging and loading indicators. One replayed shared flow of
 * transaction states feeds every derived value, along with an init collector that routes failures
 * to API error handling or to an error event. Clicks become one-shot events on buffered shared
 * flows. The download type, the chosen file arguments, a handled flag and the condition label live
 * in SavedStateHandle, and onFileUriSelected must run before consumeSaveFileArgs can hand those
 * arguments out once.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import api.deposit.model.DepositCategoryList
import api.deposit.model.DepositDownloadStatementReq
import api.deposit.model.DepositTransaction
import app.deposit.search.SearchStatementAction
import app.deposit.search.TransactionState
import app.di.modules.SpecFactory
import app.dialog.FragmentStateFactory
import app.dialog.HandleApiErrorViewModel
import app.dialog.ViewUtils.stringRes
import app.dialog.stringVal
import app.api.errors.BaseThrowable as NetworkException
import app.fixeddeposit.search.DepositSearchResultItemModel
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.DateUtils
import jp.co.qualatro.rgra.feature.top.R
import label.toKanaResId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import logging.Logger
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import deposit.search.sheet.ExportFormat

internal class DepositSearchResultViewModel(
    appStateMachine: AppStateMachine,
    stateMachineFactory: SpecFactory<TransactionState, SearchStatementAction>,
    private val stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine) {
    /**
     * States for which isSubjectToSaving returns false are not written to the saved state, so
     * InitialState and PageLoadingState are left out while every other state may be kept.
     */
    private val stateMachine by FragmentStateFactory.createLazyStateMachine(
        stateMachineFactory,
        stateHandle,
        viewModelScope,
        initialState = TransactionState.IdleState,
        isSubjectToSaving = {
            it !is TransactionState.InitialState &&
                    it !is TransactionState.PagedTransactionState.PageLoadingState
        }
    )

    /**
     * Replay of 1 gives each derived flow and each late LiveData observer the latest state at
     * once, and WhileSubscribed stops collecting from the state machine when no subscriber
     * remains.
     */
    private val transactionState = stateMachine.observeState()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    /**
     * With no replay, an emit while nobody collects is dropped, and the one-slot buffer lets a
     * single event wait for a slow collector without suspending the sender; the other event flows
     * below use the same setup.
     */
    private val navigateBack = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1
    )
    private val menuIconClicked = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1
    )
    private val downloadTypeSelected = MutableSharedFlow<DepositSearchDownloadType>(
        extraBufferCapacity = 1
    )
    private val downloadButtonClicked = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1
    )
    private val errorFlow = MutableSharedFlow<Throwable>(
        extraBufferCapacity = 1
    )

    /**
     * Eagerly starts collecting right away, so value always holds the condition of the latest
     * paged state, and it stays null until the first PagedTransactionState arrives.
     */
    private val searchCondition = transactionState
        .filterIsInstance<TransactionState.PagedTransactionState>()
        .map { it.searchCondition }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Only paged states carry a count, so other states leave the last value in place.
     */
    val pageCount: LiveData<Int> = transactionState
        .filterIsInstance<TransactionState.PagedTransactionState>()
        .map { it.count.toInt() }
        .asLiveData(viewModelScope.coroutineContext)

    val transactionItems = transactionState
        .filterIsInstance<TransactionState.PagedTransactionState>()
        .map { state ->
            state.transactionList.map {
                // isDeposit is true only for DepositRecord, and a WithdrawRecord's amount is
                // negated, so a withdrawal of 5000 shows as -5000 while deposits stay positive.
                DepositSearchResultItemModel(
                    isDeposit = it is DepositTransaction.DepositRecord,
                    transactionNumber = it.transactionNumber,
                    title = it.description,
                    date = stringRes(
                        R.string.deposit_payment_date_format,
                        it.date.year,
                        it.date.monthNumber,
                        it.date.dayOfMonth
                    ),
                    memo = it.memo,
                    amount = if (it is DepositTransaction.WithdrawRecord) -it.amount else it.amount
                )
            }
        }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Non-paged states are filtered out, and distinctUntilChanged sends only switches between
     * PageableState and the other paged states.
     */
    val isPageableState = transactionState
        .filterIsInstance<TransactionState.PagedTransactionState>()
        .map { it is TransactionState.PagedTransactionState.PageableState }
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Unlike isPageableState, every state is mapped here, so any state outside
     * PagedTransactionState gives false.
     */
    val isPagedState = transactionState
        .map { state ->
            state is TransactionState.PagedTransactionState
        }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * True both during the first search and while a further page loads.
     */
    val isLoading = transactionState
        .map { state ->
            state is TransactionState.InitialState ||
                    state is TransactionState.PagedTransactionState.PageLoadingState
        }
        .asLiveData(viewModelScope.coroutineContext)

    // 解決済のファイル保存ダイアログの引数 Fragmentの復帰を考慮してstateHandleからの読み出しも行う
    private var savedFileDialogArgs =
        stateHandle.get<SaveFileDialogArgs>(KEY_SAVED_FILE_DIALOG_ARGS)

    // 現在の検索条件(戻った場合に表示する)
    private val searchConditionLabel = stateHandle.getLiveData<AppString?>(KEY_SEARCH_CONDITION)
    // stateHandleとの連携のためMutableLiveDataは外部へは非公開
    val searchConditionTitle: LiveData<AppString?> = searchConditionLabel

    init {
        // launchIn keeps transactionState collected for the whole lifetime of viewModelScope, so
        // its WhileSubscribed upstream stays active even when the screen has no observers.
        transactionState.onEach { state ->
            when (state) {
                is TransactionState.FailureState -> {
                    // NetworkException goes to handleError from HandleApiErrorViewModel, and any
                    // other throwable is wrapped and sent with tryEmit, which drops it if the
                    // one-slot buffer is already full.
                    when (val throwable = state.throwable) {
                        is NetworkException ->
                            handleError(throwable)
                        else ->
                            errorFlow.tryEmit(
                                RuntimeException(
                                    "Unknown DepositTransactionState.ErrorState: $throwable"
                                )
                            )
                    }
                }
                else -> {
                    /* DO NOTHING*/
                }
            }
        }
            .launchIn(viewModelScope)
    }

    /**
     * Reads the state machine's current state directly instead of the shared flow, so the answer
     * holds at the moment of the call.
     */
    val isPageError: Boolean
        get() = stateMachine.state is TransactionState.PagedTransactionState.PageErrorState

    /**
     * asSharedFlow gives observers a read-only view, so only this class can emit.
     */
    val navigateBackEvents: SharedFlow<Unit> get() = navigateBack.asSharedFlow()
    val downloadTypeEvents: SharedFlow<DepositSearchDownloadType> get() = downloadTypeSelected.asSharedFlow()
    val menuEvents: SharedFlow<Unit> get() = menuIconClicked.asSharedFlow()
    val downloadButtonEvents: SharedFlow<Unit> get() = downloadButtonClicked.asSharedFlow()
    val errorEvents get() = errorFlow.asSharedFlow()

    fun onClickNavigationIcon() {
        viewModelScope.launch {
            navigateBack.emit(Unit)
        }
    }

    fun onClickMenuIcon() {
        viewModelScope.launch {
            menuIconClicked.emit(Unit)
        }
    }

    /**
     * Maps the sheet choice to CSV or PDF, and saves it in stateHandle before emitting so that
     * onFileUriSelected can still read it after the file picker returns.
     */
    fun onClickBottomSheetContent(content: ExportFormat) {
        viewModelScope.launch {
            val downloadType = when (content) {
                is ExportFormat.CsvFormat -> DepositSearchDownloadType.CSV
                is ExportFormat.PdfFormat -> DepositSearchDownloadType.PDF
            }
            stateHandle[KEY_DOWNLOAD_TYPE] = downloadType
            downloadTypeSelected.emit(downloadType)
        }
    }

    fun onClickDownloadButton() {
        viewModelScope.launch {
            downloadButtonClicked.emit(Unit)
        }
    }

    /**
     * In a page error the retry button dismisses that error instead of repeating the search.
     */
    fun onClickRetry() {
        if (!isPageError) {
            stateMachine.dispatch(SearchStatementAction.Retry)
        } else {
            onClickDismiss()
        }
    }

    fun onFileUriSelected(uri: Uri) {

        // Throws IllegalArgumentException if no paged state has supplied a search condition yet.
        val option = requireNotNull(searchCondition.value)
        val req = DepositDownloadStatementReq(option)

        // Defaults to PDF when no download type was saved.
        val downloadType = stateHandle.get<DepositSearchDownloadType>(KEY_DOWNLOAD_TYPE)
            ?: DepositSearchDownloadType.PDF
        val args = SaveFileDialogArgs(uri, downloadType, req)

        // Kept both in the field and in stateHandle, and the handled flag is reset so the next
        // consumeSaveFileArgs call returns these arguments.
        savedFileDialogArgs = args
        stateHandle[KEY_SAVED_FILE_DIALOG_ARGS] = args
        stateHandle[KEY_HAS_ARGS_HANDLED] = false
    }

    /**
     * Gives out the arguments once: the first call after onFileUriSelected returns them and sets
     * the flag, and later calls return null. If the flag was never set, it returns the field,
     * which may be null, and sets the flag.
     */
    fun consumeSaveFileArgs(): SaveFileDialogArgs? {
        val hasHandled = stateHandle.get<Boolean>(KEY_HAS_ARGS_HANDLED)
        return if (hasHandled == true) {
            null
        } else {
            stateHandle[KEY_HAS_ARGS_HANDLED] = true
            savedFileDialogArgs
        }
    }

    /**
     * When the screen is reached by back navigation nothing runs, so the saved label and the
     * restored state stay as they were.
     */
    fun onSearch(isLaunchByScreenBackNavigation: Boolean, request: SearchDepositStatementRequest) {
        if (!isLaunchByScreenBackNavigation) {
            // The label joins these parts with spaces: the keyword, the start date, a separator
            // string when either date is set, the end date, the deposit or withdraw title, and the
            // category names. For example, a keyword with only a start date gives three parts, and
            // no parts at all gives the "all" string.
            searchConditionLabel.value = (
                listOfNotNull(
                    if (request.keyword.value.isNotEmpty()) {
                        stringVal(request.keyword.value)
                    } else {
                        null
                    },

                    request.inquiryPeriod.startDate?.date?.date
                        ?.let { stringVal(DateUtils.formatDetails(it)) },
                    if (request.inquiryPeriod.startDate == null &&
                        request.inquiryPeriod.endDate == null
                    ) {
                        null
                    } else {
                        stringRes(R.string.kentakuShinsei_tokutei_literal)
                    },
                    request.inquiryPeriod.endDate?.date?.date
                        ?.let { stringVal(DateUtils.formatDetails(it)) },

                    when (request.transactionType) {
                        is DepositCategoryList.DepositCategories -> {
                            R.string.deposit_transaction_deposit_title
                        }

                        is DepositCategoryList.WithdrawCategories -> {
                            R.string.deposit_transaction_withdraw_title
                        }

                        else -> {
                            null
                        }
                    }?.let { stringRes(it) },

                    *request.transactionType.categoryList
                        .map { stringRes(it.toKanaResId()) }
                        .toTypedArray()
                )
                    .toTypedArray()
                    .takeIf { it.isNotEmpty() }
                    ?: arrayOf<AppString>(stringRes(R.string.deposit_transaction_condition_all))
                )
                .let { AppString.StringConcat(" ", it) }

            // Dispatched only after the label is set, so the title matches the search being
            // started.
            stateMachine.dispatch(
                SearchStatementAction.SearchStatement(
                    keyword = request.keyword,
                    inquiryPeriod = request.inquiryPeriod,
                    transactionType = request.transactionType

                )
            )
        }
    }

    fun onClickRefresh() {
        stateMachine.dispatch(SearchStatementAction.Refresh)
    }

    fun onClickDismiss() {
        stateMachine.dispatch(SearchStatementAction.Dismiss)
    }

    // The result screen's names for the members above
    val items get() = transactionItems
    val isLoadingState get() = isLoading
    val isLoadingList get() = isPageableState
    val downloadEvent get() = downloadTypeEvents
    val showErrorDialog get() = errorEvent
    /**
     * Each read calls consumeSaveFileArgs and marks the arguments handled, so a second read
     * returns null.
     */
    val pendingSaveFileRequest get() = consumeSaveFileArgs()

    /** A failed search offers its retry dialog; a further page that fails shows its error in the list. */
    val isShowDialogAfterReloading get() = !isPageError

    fun fetchItems(isRestored: Boolean, request: SearchDepositStatementRequest) = onSearch(isRestored, request)
    fun loadNextPage() = onClickRefresh()
    fun save(uri: Uri) = onFileUriSelected(uri)
    /**
     * filter, reload and retry all run onClickRetry, so in a page error they dismiss it too.
     */
    fun filter() = onClickRetry()
    fun reload() = onClickRetry()
    fun retry() = onClickRetry()

    /** The search can't be done or its conditions are to change: back to the condition screen. */
    fun onUnretryableErrorClosed() = onClickNavigationIcon()
    /**
     * Cancelling a retry also goes back to the condition screen.
     */
    fun onRetryCanceled() = onClickNavigationIcon()
    /**
     * Both getters return the same mutable navigateBack flow, so a caller's emit on either one
     * becomes a back-navigation event.
     */
    fun getMppRetryableNegativeEvents(): MutableSharedFlow<Unit> = navigateBack
    fun getMppUnretryableOkEvents(): MutableSharedFlow<Unit> = navigateBack

    fun logCancelDownload() = Logger.depositLogger.log("statement download cancelled")

    private val contentError = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val showContentErrorDialog: SharedFlow<Unit> get() = contentError.asSharedFlow()

    /** The save dialog tells when the statement file could not be had from the server. */
    fun onSaveFileResult(result: Bundle) {
        // getBoolean returns false for a missing key, so only an explicit true shows the content
        // error.
        if (result.getBoolean("KEY_IS_FAIL_OBTAIN_CONTENT")) contentError.tryEmit(Unit)
    }

    // The save dialog shows its own notice and write failure; nothing asks this screen for them.
    val showSaveFileConfirmDialog: Flow<Unit> get() = emptyFlow()
    val showSaveFileErrorDialog: Flow<Unit> get() = emptyFlow()

    /**
     * Keys under which values are stored in stateHandle so they can be read back when the screen
     * is recreated.
     */
    companion object {
        // ファイル保存ダイアログの引数永続化 Fragmentの復帰を考慮してstateHandleも用いる
        private const val KEY_SAVED_FILE_DIALOG_ARGS = "KEY_SAVED_FILE_DIALOG_ARGS"
        // Holds the condition label as LiveData through getLiveData.
        private const val KEY_SEARCH_CONDITION = "KEY_SEARCH_CONDITION"
        // Written when a format is picked and read when a file URI arrives.
        private const val KEY_DOWNLOAD_TYPE = "KEY_DOWNLOAD_TYPE"
        // The one-shot flag for consumeSaveFileArgs.
        private const val KEY_HAS_ARGS_HANDLED = "KEY_HAS_ARGS_HANDLED"
    }
}
