/*
 * Runs a statement download through a state machine and saves the result to the file URI passed in
 * the dialog arguments, exposing progress and outcomes as LiveData. The state stream is shared
 * once; PDF and CSV successes each feed a write pipeline whose result splits into success and
 * failure events. Errors in the state stream go either to a dedicated LiveData or to the inherited
 * handleError. Dialog callbacks only post completion events.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.api.errors.FailObtainContentException
import app.authflow.AppStateMachine
import app.deposit3.DownloadAction
import app.deposit3.DownloadState
import app.file.FileRepository
import flows.errorFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import app.di.modules.SpecFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.FragmentStateFactory.createLazyStateMachine

class DepositSearchSaveFileViewModel(
    appStateMachine: AppStateMachine,
    specFactory: SpecFactory<DownloadState, DownloadAction>,
    stateHandle: SavedStateHandle,
    private val fileRepository: FileRepository,
) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * Construction fails with IllegalArgumentException when the saved state has no arguments under
     * this key. Every later step reads the URI, download type or statement request from them.
     */
    private val request: SaveFileDialogArgs = requireNotNull(stateHandle.get<SaveFileDialogArgs>("KEY_REQUEST"))
    /**
     * Although declared lazy, it is built during construction, because stateFlow's initializer
     * calls observeState straight away.
     */
    private val stateMachine by createLazyStateMachine(specFactory, stateHandle, viewModelScope, DownloadState.Idle) { it !is DownloadState.Downloading }
    /**
     * With a replay of 1, each new collector, such as loading, the write pipelines or the error
     * flow, gets the latest state at once. Collection upstream stops when no subscribers remain.
     */
    private val stateFlow = stateMachine.observeState().shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)
    private val csvCompleted = MutableLiveData<Event<Unit>>()
    private val pdfCompleted = MutableLiveData<Event<Unit>>()
    private val errors = MutableLiveData<Event<FailObtainContentException>>()
    /**
     * True only while the state is Downloading. It updates only while the LiveData has an active
     * observer.
     */
    private val loading = stateFlow.map { it is DownloadState.Downloading }.asLiveData()

    /**
     * Sharing lets the success and failure branches see one write per SuccessPdf state instead of
     * each running its own write.
     */
    private val writeResult = stateFlow.filterIsInstance<DownloadState.SuccessPdf>()
        .map { fileRepository.write(request.fileUri, it.pdf) }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    private val successEvents = writeResult
        .filterIsInstance<FileRepository.WriteResult.Success>()
        .map { Event(Unit) }
        .onEach { notifyCompleted() }
        .asLiveData()
    private val failureEvents = writeResult
        .filterIsInstance<FileRepository.WriteResult.Error>()
        .map { Event(Unit) }
        .asLiveData()

    /**
     * The CSV text is encoded as UTF-8 before writing, so "a,b" becomes 3 bytes.
     */
    private val csvWriteResult = stateFlow.filterIsInstance<DownloadState.SuccessCsv>()
        .map { fileRepository.write(request.fileUri, it.csv.toByteArray(Charsets.UTF_8)) }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    private val csvSuccessEvents = csvWriteResult
        .filterIsInstance<FileRepository.WriteResult.Success>()
        .map { Event(Unit) }
        .onEach { notifyCompleted() }
        .asLiveData()
    private val csvFailureEvents = csvWriteResult
        .filterIsInstance<FileRepository.WriteResult.Error>()
        .map { Event(Unit) }
        .asLiveData()

    init {
        // A FailObtainContentException goes to errors for the screen to show, and any other error
        // goes to the inherited handler.
        stateFlow.errorFlow()
            .onEach { error ->
                if (error is FailObtainContentException) {
                    errors.value = Event(error)
                } else {
                    handleError(error)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * This signals completion through pdfCompleted. PDF write success and several dialog callbacks
     * share this path.
     */
    private fun notifyCompleted() {
        pdfCompleted.value = Event(Unit)
    }

    fun getPdfCompleted(): LiveData<Event<Unit>> = pdfCompleted

    fun getCsvCompleted(): LiveData<Event<Unit>> = csvCompleted

    fun getCsvSuccessEvents(): LiveData<Event<Unit>> = csvSuccessEvents

    fun getCsvFailureEvents(): LiveData<Event<Unit>> = csvFailureEvents

    fun getSuccessEvents(): LiveData<Event<Unit>> = successEvents

    fun getFailureEvents(): LiveData<Event<Unit>> = failureEvents

    fun getErrors(): LiveData<Event<FailObtainContentException>> = errors

    fun isLoading(): LiveData<Boolean> = loading

    fun onClosed() {
        notifyCompleted()
    }

    fun onRetried() {
        notifyCompleted()
    }

    fun onCancelled() {
        notifyCompleted()
    }

    /**
     * CSV-side callbacks post to csvCompleted instead of pdfCompleted.
     */
    fun onClose() {
        csvCompleted.value = Event(Unit)
    }

    fun onDismiss() {
        notifyCompleted()
    }

    fun onDismissed() {
        csvCompleted.value = Event(Unit)
    }

    /**
     * A download is dispatched only when isGranted is false. The PDF or CSV action is picked from
     * request.downloadType with the same statementReq, and any other type dispatches nothing.
     */
    fun onPermReqComplete(isGranted: Boolean) {
        if (!isGranted) {
            when (request.downloadType) {
                DepositSearchDownloadType.PDF -> stateMachine.dispatch(DownloadAction.DownloadPdfStatement(request.statementReq))
                DepositSearchDownloadType.CSV -> stateMachine.dispatch(DownloadAction.DownloadCsvStatement(request.statementReq))
                else -> Unit
            }
        }
    }
}
