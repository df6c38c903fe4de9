/*
 * Holds the state of a deposit statement search screen in the SavedStateHandle: a keyword, start
 * and end dates, a category type and the chosen deposit or withdrawal categories. The keyword and
 * date inputs go through the injected parsers, and canSearch becomes true only when both results
 * are ValidResult. Clicks become one-shot events on SharedFlows, such as opening a date picker or
 * sending a built SearchDepositStatementRequest. Setting one date clears the other when the range
 * would be inverted, and switching category type resets the list for the newly chosen type.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.deposit.model.AllCriteriaOption
import api.deposit.model.DepositCategoryList
import api.deposit.model.InquiryPeriod
import app.date.LocalDateContainer
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.util.DateUtils.fromEpochMillis
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchTransactionType.ALL
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchTransactionType.PAYMENT
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchTransactionType.WITHDRAWAL
import jp.co.qualatro.rgra.mpp.domain.repository.deposit.model.DepositTransactionCategory.Deposit
import jp.co.qualatro.rgra.mpp.domain.repository.deposit.model.DepositTransactionCategory.Withdrawal
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.input.parsers.DateRangeParser
import app.input.parsers.SearchKeyword
import app.input.parsers.SearchKeywordParser
import app.validation.Error
import app.validation.FailureResult
import app.validation.ResultCollection
import app.validation.ValidResult

/**
 * Both parsers are called only inside LiveData maps and mediators, so they run each time an input
 * changes while those chains have observers.
 */
class DepositSearchViewModel(stateHandle: SavedStateHandle, private val keywordValidator: SearchKeywordParser, private val inquiryPeriodValidator: DateRangeParser) : ViewModel() {
    /**
     * Wraps a nullable date so a mediator can tell a cleared date from a source that has not
     * emitted yet: the first is a wrapper holding null, the second a null wrapper.
     */
    data class DateWrapper(
        val value: Long?
    )

    /**
     * emit menu icon event
     */
    private val menuIconTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val refreshTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * emit start date event with the current start date
     */
    private val startDateTrigger = MutableSharedFlow<Long?>(extraBufferCapacity = 1)
    /**
     * emit end date event
     */
    private val endDateTrigger = MutableSharedFlow<Long?>(extraBufferCapacity = 1)
    /**
     * emit search request
     */
    private val searchRequestTrigger = MutableSharedFlow<SearchDepositStatementRequest>(extraBufferCapacity = 1)

    /**
     * Starts as an empty string, so isKeywordFilled is false until text is entered.
     */
    val keyword = stateHandle.getLiveData("KEY_KEYWORD", "")

    /**
     * Re-parses the whole keyword on every change; canSearch and buildSearchRequest accept only a
     * ValidResult here.
     */
    private val keywordValidation: LiveData<FailureResult<SearchKeyword, AllCriteriaOption>> = Transformations.map(keyword) { input ->
        keywordValidator.transform(input)
    }

    val startDate = stateHandle.getLiveData<Long?>("KEY_START_DATE", null)

    val isStartDateEmpty = Transformations.map(startDate) { it == null }

    val endDate = stateHandle.getLiveData<Long?>("KEY_END_DATE", null)

    val isEndDateEmpty = Transformations.map(endDate) { it == null }

    /**
     * Every start date, null included, becomes a non-null wrapper, so validationResult can wait
     * until both date sources have delivered.
     */
    private val startDateWrapper = Transformations.map(startDate) { DateWrapper(it) }

    private val endDateWrapper = Transformations.map(endDate) { DateWrapper(it) }

    init {
        // the merged date range is built but not kept
        Transformations.distinctUntilChanged(MediatorLiveData<Pair<Long?, Long?>>().apply {
            listOf(startDateWrapper, endDateWrapper).forEach { source ->
                addSource(source) {
                    val start = startDateWrapper.value
                    val end = endDateWrapper.value

                    if (start != null && end != null) {
                        value = start.value to end.value
                    }
                }
            }
        })
    }

    val isKeywordFilled = Transformations.map(keyword) { it.isNotEmpty() }

    /**
     * Emits only after both wrappers have a value, parsing the two dates as calendar days.
     * distinctUntilChanged suppresses repeated equal results.
     */
    private val validationResult: LiveData<ResultCollection<InquiryPeriod, Error, Error>> = Transformations.distinctUntilChanged(MediatorLiveData<ResultCollection<InquiryPeriod, Error, Error>>().apply {
        listOf(startDateWrapper, endDateWrapper).forEach {
            addSource(it) {
                val start = startDateWrapper.value
                val end = endDateWrapper.value
                // Both wrappers being present does not mean both dates are set: a cleared date
                // reaches the parser as null, and the parser decides whether that range is valid.
                if (start != null && end != null) {
                    value = inquiryPeriodValidator.parse(InquiryPeriod.InputModel(start.value?.toLocalDateContainer(), end.value?.toLocalDateContainer()))
                }
            }
        }
    })

    /**
     * Defaults to ALL, which sends no category filter in buildSearchRequest.
     */
    private val categoryType = stateHandle.getLiveData("KEY_CATEGORY_TYPE", ALL)
    val isPaymentSelected = Transformations.map(categoryType) { it == PAYMENT }
    val isWithdrawalSelected = Transformations.map(categoryType) { it == WITHDRAWAL }

    val depositCategories = Deposit.values().toList()
    val withdrawalCategories = Withdrawal.values().toList()
    private val selectedDepositCategories = stateHandle.getLiveData<List<Deposit>>("KEY_SELECTED_DEPOSIT_CATEGORIES", emptyList())
    /**
     * Same LiveData instance as the private list, exposed read-only so only the toggle methods
     * change it.
     */
    val depositCategoryOptions: LiveData<List<Deposit>> = selectedDepositCategories
    private val selectedWithdrawalCategories = stateHandle.getLiveData<List<Withdrawal>>("KEY_SELECTED_WITHDRAWAL_CATEGORIES", emptyList())
    val withdrawalCategoryOptions: LiveData<List<Withdrawal>> = selectedWithdrawalCategories
    /**
     * Waits until both the keyword and the period have a result; for example, a valid keyword with
     * a failed period gives false. Both sources are private and only this mediator adds them, so
     * the values buildSearchRequest reads stay current only while canSearch has an observer.
     */
    val canSearch: LiveData<Boolean> = Transformations.distinctUntilChanged(MediatorLiveData<Boolean>().apply {
        listOf(keywordValidation, validationResult).forEach {
            addSource(it) {
                val keywordResult = keywordValidation.value
                val periodResult = validationResult.value
                if (keywordResult != null && periodResult != null) {
                    value = keywordResult is ValidResult && periodResult is ValidResult
                }
            }
        }
    })

    /**
     * These flows have no replay, so an event emitted while nothing collects is dropped. Each
     * getter returns a read-only view of its trigger.
     */
    val menuIconEvents: SharedFlow<Unit>
        get() = menuIconTrigger.asSharedFlow()
    val startDateFlow: SharedFlow<Long?>
        get() = startDateTrigger.asSharedFlow()
    val endDateFlow: SharedFlow<Long?>
        get() = endDateTrigger.asSharedFlow()
    val searchRequestFlow: SharedFlow<SearchDepositStatementRequest>
        get() = searchRequestTrigger.asSharedFlow()

    /**
     * Throws IllegalArgumentException unless the latest keyword and period results are ValidResult
     * and the category values are set. downloadStatement checks canSearch before reaching this
     * through onClickSearch.
     */
    private fun buildSearchRequest(): SearchDepositStatementRequest {
        val keyword = requireNotNull(keywordValidation.value as? ValidResult<SearchKeyword>).value
        val period = requireNotNull(validationResult.value as? ValidResult<InquiryPeriod>).value
        val categoryType = requireNotNull(categoryType.value)
        // PAYMENT sends the selected deposit categories and WITHDRAWAL the selected withdrawal
        // ones. An empty selection is sent as an empty list, not as EmptyCategoryList.
        val categoryOptions = when (categoryType) {
            ALL -> DepositCategoryList.EmptyCategoryList
            PAYMENT -> DepositCategoryList.DepositCategories(requireNotNull(depositCategoryOptions.value))
            WITHDRAWAL -> DepositCategoryList.WithdrawCategories(requireNotNull(withdrawalCategoryOptions.value))
        }
        return SearchDepositStatementRequest(keyword, period, categoryOptions)
    }

    fun onClickMenuIcon() {
        viewModelScope.launch {
            menuIconTrigger.emit(Unit)
        }
    }

    /**
     * The statement of the current conditions is saved from their result screen, so the search
     * runs first (when the conditions allow it, as the search button does).
     */
    fun downloadStatement(type: DepositSearchDownloadType) {
        // When canSearch is false or not yet computed (null), nothing is emitted.
        if (canSearch.value == true) onClickSearch()
    }

    fun clearKeyword() {
        keyword.value = ""
    }

    /**
     * emit end date event
     */
    fun onClickEndDate() {
        viewModelScope.launch {
            endDateTrigger.emit(null)
        }
    }

    /**
     * request search
     */
    fun onClickSearch() {
        viewModelScope.launch {
            searchRequestTrigger.emit(buildSearchRequest())
        }
    }

    /**
     * emit start date event with the current start date
     */
    fun onClickStartDate() {
        viewModelScope.launch {
            startDateTrigger.emit(startDate.value)
        }
    }

    /**
     * if the end date has a value, just clear it, otherwise emit end date event
     */
    fun onEndDateFieldClick() {
        // A tap on a filled field clears the date instead of opening the picker. setEndDate(null)
        // never touches the start date.
        if (endDate.value != null) {
            setEndDate(null)
        } else {
            viewModelScope.launch {
                endDateTrigger.emit(null)
            }
        }
    }

    /**
     * The callback for a button being unchecked is ignored, so only the newly checked button
     * changes state.
     */
    fun onCategoryTypeChecked(view: View) {
        if (view !is RadioButton) {
            return
        }

        val checked = view.isChecked
        if (checked) {
            val previous = categoryType.value
            when (view.id) {
                R.id.all -> categoryType.value = ALL
                // Switching to PAYMENT from another type starts with no deposit categories, while
                // tapping PAYMENT again keeps the current selection. Switching to ALL keeps both
                // lists, and buildSearchRequest then ignores them.
                R.id.deposit -> if (previous != PAYMENT) {
                    selectedDepositCategories.value = emptyList()
                    categoryType.value = PAYMENT
                }

                R.id.withdrawal -> if (previous != WITHDRAWAL) {
                    selectedWithdrawalCategories.value = emptyList()
                    categoryType.value = WITHDRAWAL
                }
            }
        }
    }

    /**
     * if the start date has a value, just clear it, otherwise emit start date event
     */
    fun onStartDateFieldClick() {
        if (startDate.value != null) {
            setStartDate(null)
        } else {
            viewModelScope.launch {
                startDateTrigger.emit(startDate.value)
            }
        }
    }


    /**
     * Keeps the list free of duplicates: adding a category already present, or removing one that
     * is absent, writes back an equal copy. Nothing happens if the saved list is null.
     */
    fun onDepositCategoryToggled(depositCategory: Deposit, toggled: Boolean) {
        selectedDepositCategories.value?.also {
            val selected = it.toMutableList()

            if (toggled) {
                if (!it.contains(depositCategory)) {
                    selected.add(depositCategory)
                }
            } else {
                if (it.contains(depositCategory)) {
                    selected.remove(depositCategory)
                }
            }

            // A new list is assigned instead of changing the old one in place, so observers and
            // the saved state receive a fresh value.
            selectedDepositCategories.value = selected
        }
    }

    /**
     * Same rules as onDepositCategoryToggled, applied to the withdrawal list.
     */
    fun onWithdrawalCategoryToggled(withdrawalCategory: Withdrawal, toggled: Boolean) {
        selectedWithdrawalCategories.value?.also {
            val selected = it.toMutableList()

            if (toggled) {
                if (!it.contains(withdrawalCategory)) {
                    selected.add(withdrawalCategory)
                }
            } else {
                if (it.contains(withdrawalCategory)) {
                    selected.remove(withdrawalCategory)
                }
            }

            selectedWithdrawalCategories.value = selected
        }
    }

    /**
     * Keeps the range ordered by clearing the start when the new end is earlier. For example, with
     * start 200, setEndDate(100) leaves end 100 and start null; equal values are both kept.
     */
    fun setEndDate(endDate: Long?) {
        this.endDate.value = endDate

        val startDate = this.startDate.value
        if (endDate != null) {
            if (startDate != null && endDate < startDate) {
                this.startDate.value = null
            }
        }
    }

    /**
     * Mirror of setEndDate: a start later than the current end clears the end, so start 300 with
     * end 200 gives start 300 and end null.
     */
    fun setStartDate(startDate: Long?) {
        this.startDate.value = startDate

        val endDate = this.endDate.value
        if (startDate != null) {
            if (endDate != null && startDate > endDate) {
                this.endDate.value = null
            }
        }
    }

    /**
     * Keeps only the year, month and day from the epoch milliseconds, dropping the time of day
     * before the parser sees the date.
     */
    private fun Long.toLocalDateContainer() = fromEpochMillis(this).let {
        LocalDateContainer(it.year, it.monthValue, it.dayOfMonth)
    }
}
