package app.withdrawal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import jp.co.qualatro.rgra.common.util.DateUtils
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail
import widget.binding.StatefulItem

class WithdrawalDetailViewModel(
    detail: TransactionDetail.Withdrawal
) : StatefulItem<WithdrawalDetailState> {

    /** Item Id is the hash of the transaction number. */
    private val itemId:Long = detail.transactionNo.hashCode().toLong()
    
    /**
     * Must stay above the mapped LiveData fields, which read it during initialisation.
     */
    private val _state = MutableLiveData(WithdrawalDetailState(detail))

    /**
     * The title of an item is the transaction summary.
     */
    private val title: LiveData<String> = _state.map {
        // A missing summary is shown as an empty string.
        it.detail.summary?:""
    }

    /** Subtitle of an item is the transaction auth code. */
    private val subtitle: LiveData<String> = _state.map {
        // A missing auth code is shown as an empty string.
        it.detail.authCode?:""
    }

    /** The date of transaction */
    private val date: LiveData<String> = _state.map {
        DateUtils.formatDateString(it.detail.date)
    }

    private val amount: LiveData<String> = _state.map {
        // The amount is formatted from its string form.
        Formatter.Yen.format(it.detail.amount.toString())
    }
    /***
     * The amount of the transaction.
     */
    val amountText: LiveData<String> get() = amount

    /***
     * The subtitle of the transaction.
     */
    val subtitleText: LiveData<String> get() = subtitle


    override val id: Long get() = itemId

    /***
     * The date of the transaction.
     */
    val dateText: LiveData<String> get() = date

    /**
     * Never null: it starts with a state and applyState only sets non-null states.
     */
    override val state: WithdrawalDetailState get() = requireNotNull(_state.value)

    /***
     * The title of the transaction(summary).
     */
    val titleText: LiveData<String> get() = title


    /** Returns the new state unchanged. */
    override fun computeChange(newState: WithdrawalDetailState): WithdrawalDetailState = newState

    /**
     * The current state is the only variable value. Because the state is a data class, equal
     * details make equal values.
     */
    override val variableValues: Array<Any?> get() = arrayOf(state)

    /**
     * Publishes the new state. */
    override fun applyState(newState: WithdrawalDetailState) {
        // LiveData.setValue must be called on the main thread.
        _state.value = newState
    }
}
