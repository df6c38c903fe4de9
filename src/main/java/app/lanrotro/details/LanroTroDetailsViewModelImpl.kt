/*
 * Turns one card's state-machine state into display values for the loan card. A single
 * MutableLiveData holds the item state, and applyState replaces it. Every output is mapped from
 * it. Error states feed canDismiss, message and isLoading. Loaded states feed the amount, balance
 * and date texts. HomeEvents calls are delegated unchanged.
 */
package app.lanrotro.details

import account.product.Product
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.card.flow.MyCardState
import app.helpers.toErrorMessage
import app.home2.HomeEvents
import app.mycard.MyCard
import app.mycard.ui.MyCardItemState
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.Formatter

internal class LanroTroDetailsViewModelImpl(
    card: MyCardState<MyCard.LanroTro>,
    private val delegate: HomeEvents
) :
    LanroTroDetailsViewModel,
    HomeEvents by delegate {
    /**
     * Derived from the card id's hashCode, so cards with equal ids get equal item ids.
     */
    override val id: Long = card.card.id.hashCode().toLong()

    /**
     * Seeded with the constructor's card, and applyState only accepts non-null states, so state's
     * requireNotNull always finds a value.
     */
    private val stateData = MutableLiveData(MyCardItemState(card))
    override val canDismiss: LiveData<Boolean> = stateData.map {
        it.smState is MyCardState.Error<*, *>
    }.distinctUntilChanged()
    private val smStates = stateData.map {
        it.smState
    }

    // Passes on only the error states
    private val errorStates = MediatorLiveData<MyCardState.Error<*, *>>().apply {
        // Non-error states are ignored, so message and isLoading keep their last error-derived
        // values after the state leaves Error.
        addSource(smStates) { if (it is MyCardState.Error<*, *>) value = it }
    }.distinctUntilChanged()
    override val message: LiveData<AppString> = errorStates.map {
        it.error.toErrorMessage().message
    }.distinctUntilChanged()
    /**
     * With distinctUntilChanged this emits true at the first error and nothing for later ones.
     */
    override val isLoading: LiveData<Boolean> = errorStates.map {
        true
    }.distinctUntilChanged()
    override val isLoanCard: LiveData<Boolean> = stateData.map {
        it.smState is MyCardState.Loaded<*, *>
    }

    // Passes on only the loaded states
    private val loanStates = MediatorLiveData<MyCardState.Loaded<*, *>>().apply {
        // Like errorStates, this keeps the last loaded detail while the card is loading or failed,
        // so the amount texts stay as they were.
        addSource(smStates) { if (it is MyCardState.Loaded<*, *>) value = it }
    }
    private val loanDetails = loanStates.map {
        // A loaded detail must be a Product.LanroTro, or this cast throws.
        it.detail as Product.LanroTro
    }
    override val stateSummary: LiveData<String> = loanDetails.map {
        it.cacheUpdateDate
    }.distinctUntilChanged()
    override val isEditable: LiveData<Boolean> = stateData.map {
        false
    }.distinctUntilChanged()
    override val amountText: LiveData<String> = loanDetails.map {
        // The balance is passed to the formatter as its toString text.
        Formatter.Yen.format(it.loanBalance.toString())
    }.distinctUntilChanged()
    override val balanceText: LiveData<String> = loanDetails.map {
        Formatter.Yen.format(it.borrowableAmount.toString())
    }.distinctUntilChanged()
    /**
     * Read from the state's card rather than from the loaded detail, so it updates in every state.
     */
    override val isDetailsVisible: LiveData<Boolean> = stateData.map {
        // The card in every state must be a MyCard.LanroTro, or the cast throws.
        it.smState.card.run { this as MyCard.LanroTro }.isRecommended
    }.distinctUntilChanged()

    override val state: MyCardItemState<MyCard.LanroTro>
        get() = requireNotNull(stateData.value)

    /**
     * Uses setValue, so it must run on the main thread. Mapped outputs recompute only while they
     * have active observers.
     */
    override fun applyState(newState: MyCardItemState<MyCard.LanroTro>) {
        stateData.value = newState
    }
}
