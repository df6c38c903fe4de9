/*
 * Backs a postal-code address search screen. The text held in saved state is parsed into a
 * validation result, and that result drives both the error state and the search-enabled flag. A
 * store is created through the saved-id helper and initialized on creation. Its state stream feeds
 * the busy flag, the address list and API error handling. search dispatches a lookup for the
 * current valid code, and list taps and title clicks reach the view as Event values.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress.searchaddress

import addresssearch.AddressItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.address.Address
import app.address.PostCode
import app.address.SevenProvider
import searchaddress.SearchAddressResult
import searchaddress.SearchAddressState
import searchaddress.SearchAddressStore
import app.authflow.AppStateMachine
import app.binding3.InputState
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.stringId as appString
import app.dialog.createSavedIdStateMachine as savedIdStateMachine
import app.input.parsers.PostalCodeParser
import app.ui.list.ItemModel
import app.ui.list.ItemViewModel
import app.validation.EmptyValidationResult
import app.validation.FailureResult
import app.validation.InvalidResult
import app.validation.ValidResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/*
 * 郵便番号検索画面ViewModel
 */
class SearchAddressViewModel(
    appStateMachine: AppStateMachine,
    storeFactory: SimpleFactory<SearchAddressStore>,
    stateHandle: SavedStateHandle,

    postCodeValidation: PostalCodeParser,
) : HandleApiErrorViewModel(appStateMachine), ItemViewModel {

    private val postalCodeParser = postCodeValidation
    private val store by savedIdStateMachine(storeFactory, stateHandle)

    // Model source
    private val addressListSource: LiveData<List<Address>>
    private val selectedAddressSource = MutableLiveData<Event<AddressItem>>()
    private val resetEventSource = MutableLiveData<Event<Unit>>()

    // ViewState source
    private val postCodeInputSource = stateHandle.getLiveData<String>("KEY_POST_CODE")
    private val postCodeErrorStateSource: LiveData<InputState>
    private val isPostCodeValidSource: LiveData<Boolean>
    private val isBusySource: LiveData<Boolean>

    /**
     * This starts with no value, so MergedErrorObserver emits nothing until it is set, which
     * happens through getSoftKeyboardVisible.
     */
    private val isLoadingSource = MutableLiveData<Boolean>()

    // inputState
    private val postCodeResult: StateFlow<FailureResult<PostCode, SevenProvider>> =
        postCodeInputSource.asFlow()
            .map { postalCodeParser.parse(it.replace("-", "")) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, EmptyValidationResult)


    // InputState observers
    init {
        val postCodeErrorLiveData = postCodeResult.asLiveData(viewModelScope.coroutineContext)
        postCodeErrorStateSource =
            MediatorLiveData<InputState>()
                .apply {
                    listOf(isLoadingSource, postCodeErrorLiveData)
                        .forEach {
                            // The same observer type is attached to both sources and reads the
                            // current value of each, so a change in either one recomputes the
                            // state.
                            addSource(it, MergedErrorObserver<Any?>(isLoadingSource, postCodeErrorLiveData, this))
                        }
                }.distinctUntilChanged()

        // Search is enabled only for a ValidResult. Empty and invalid results both disable it.
        isPostCodeValidSource =
            postCodeResult.map { it is ValidResult<*> }.asLiveData(viewModelScope.coroutineContext)

        // busy state
        isBusySource =
            store.observeState()
                .map { it is SearchAddressState.Loading || it is SearchAddressState.Loaded.Updating }
                .asLiveData(viewModelScope.coroutineContext)

        // Only Success states emit, so while loading or after an error the last list stays in
        // place.
        addressListSource = store.observeState()
            .filterIsInstance<SearchAddressState.Loaded.Success>()
            .map { it.addressList }
            .asLiveData(viewModelScope.coroutineContext)

        // The store is initialized once, when the ViewModel is created.
        viewModelScope.launch {
            store.initialize()
        }

        // An UpdateError is handed to handleError from the base class, and other states are
        // ignored here.
        store.observeState()
            .onEach { state ->
                if (state is SearchAddressState.Loaded.UpdateError) {
                    handleError(state.error)
                }
            }
            .launchIn(viewModelScope)
    }

    val addresses: LiveData<List<Address>> get() = addressListSource

    val resultEvent: LiveData<Event<AddressItem>> get() = selectedAddressSource
    fun getState(): SearchAddressState = store.state
    val noAddressLinkEvent: LiveData<Event<Unit>> get() = resetEventSource

    fun getPostCode(): MutableLiveData<String> = postCodeInputSource
    fun getPostCodeState(): LiveData<InputState> = postCodeErrorStateSource
    fun getSoftKeyboardVisible(): MutableLiveData<Boolean> = isLoadingSource

    val isLoading: LiveData<Boolean> get() = isBusySource
    fun getSearchEnabled(): LiveData<Boolean> = isPostCodeValidSource

    /**
     * Items other than AddressItem are ignored.
     */
    override fun setModel(content: ItemModel) {
        (content as? AddressItem)?.let {
            selectedAddressSource.value = Event(it)
        }
    }

    fun onTitleClick() {
        resetEventSource.value = Event(Unit)
    }

    /**
     * resolveError is launched before the check, so the store is sent Idle even when require then
     * throws IllegalArgumentException for an empty or invalid input. Callers should only invoke
     * this while getSearchEnabled is true.
     */
    fun search() {
        resolveError()
        val validInputValue = postCodeResult.value
        require(validInputValue is ValidResult<*>)
        // api calling
        viewModelScope.launch {
            store.dispatch(SearchAddressResult.GetAddressListByPostcode(validInputValue.value as PostCode))
        }
    }

    /**
     * The retry runs with the current input, not with the code of the failed request.
     */
    fun retry() = search()

    fun resolveError(): Job = viewModelScope.launch {
        store.dispatch(SearchAddressResult.Idle)
    }

    private class MergedErrorObserver<T>(
        private val isLoading: LiveData<Boolean>,
        private val data: LiveData<FailureResult<PostCode, SevenProvider>>,
        private val mediator: MediatorLiveData<InputState>
    ) : Observer<T> {
        /**
         * The changed value itself is ignored, and both sources are read again.
         */
        override fun onChanged(value: T) {
            val loading = isLoading.value
            val result = data.value

            // Nothing is set until both sources hold a value.
            if (loading != null && result != null) {
                mediator.setValue(
                    when (result) {
                        is InvalidResult<*> -> {
                            InputState(
                                !loading,
                                appString(2131887380, 7),
                                true
                            )
                        }
                        else -> null
                    } ?: InputState()
                )
            }
        }
    }
}
