/*
 * Turns a card's MyCardItemState into LiveData for the card row and forwards navigation events to
 * a HomeEvents delegate. All state enters through stateData, which is set on construction and by
 * applyState. Derived values are chained Transformations.map and MediatorLiveData pipelines that
 * compute only while observed. Loaded states feed the detail fields and Error states feed the
 * message. The loading flag is kept apart and is set only by showLoading and hideLoading.
 */
package ui.jalmera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.distinctUntilChanged
import app.card.flow.MyCardEvent
import app.card.flow.MyCardState
import app.velvelix.CardAction
import app.helpers.toErrorMessage
import app.home2.HomeEvents
import app.mycard.MyCard
import app.mycard.ui.MyCardItemState
import jp.co.qualatro.rgra.common.AppString
import account.product.Product
import jp.co.qualatro.rgra.common.util.Formatter

internal class JalmeRaCardViewModelImpl(
    state: MyCardState<MyCard.JalmeRa>,
    private val delegate: HomeEvents,
) : JalmeRaCardViewModel, HomeEvents {
    /**
     * Derived from the hash of the card id, so two cards whose ids hash equally get the same id.
     */
    override val id = state.card.id.hashCode().toLong()

    private val stateData = MutableLiveData<MyCardItemState<MyCard.JalmeRa>>(
        MyCardItemState<MyCard.JalmeRa>(
            state
        )
    )

    /**
     * stateData starts non-null and applyState takes only non-null values, so requireNotNull does
     * not throw here.
     */
    override val state get() = requireNotNull(stateData.value)

    override fun applyState(newState: MyCardItemState<MyCard.JalmeRa>) {
        // LiveData requires setValue on the main thread; every derived field below recomputes from
        // this value.
        stateData.value = newState
    }

    private val smStateSource = Transformations.map(stateData) {
        it.smState
    }

    private val detailLoaded = Transformations.map(stateData) {
        it.smState is MyCardState.Loaded<*, *>
    }
    /**
     * Updates only on Loaded states and ignores the rest, so the last loaded detail stays in place
     * while a later non-Loaded state is current.
     */
    private val detailSource = MediatorLiveData<MyCardState.Loaded<MyCard.JalmeRa, Product.JalmeRa>>().apply {
        addSource(smStateSource) {
            (it as? MyCardState.Loaded<MyCard.JalmeRa, Product.JalmeRa>)?.let { value = it }
        }
    }

    private val detail = Transformations.map(detailSource) {
        it.detail as Product.JalmeRa
    }
    override val cardNumber = Transformations.map(detail) {
        it.currentDatetime
    }.distinctUntilChanged()
    override val cardHolderName = Transformations.map(detail) {
        // A null busyMsg becomes an empty string; noteVisible below is true only for a non-empty
        // busyMsg, so both "" and null hide the note.
        it.busyMsg ?: ""
    }.distinctUntilChanged()

    private val noteVisible = Transformations.map(detail) {
        !it.busyMsg.isNullOrEmpty()
    }.distinctUntilChanged()

    /**
     * Keeps the last Error state in the same way that detailSource keeps the last Loaded one.
     */
    private val errorSource = MediatorLiveData<MyCardState.Error<MyCard.JalmeRa, *>>().apply {
        addSource(smStateSource) {
            (it as? MyCardState.Error<MyCard.JalmeRa, *>)?.let { value = it }
        }
    }.distinctUntilChanged()
    private val errorMessage = Transformations.map(errorSource) {
        (it.error.toErrorMessage().message)
    }.distinctUntilChanged()
    /**
     * Emits true on the first error and, because of distinctUntilChanged, never emits again, since
     * it never maps to false.
     */
    private val errorVisible = Transformations.map(errorSource) {
       true
    }.distinctUntilChanged()

    /**
     * Has no initial value, so observers receive nothing until showLoading or hideLoading runs.
     */
    private val loading = MutableLiveData<Boolean>()
    private val cardActive = Transformations.map(stateData) {
        it.smState.card.isRecommended
    }.distinctUntilChanged()

    override val formattedAmount = Transformations.map(detail) { product ->
        Formatter.Yen.format(product.currentMonthUseAmount.toString())
    }.distinctUntilChanged()

    override val message: LiveData<AppString> get() = errorMessage

    override fun computeChange(newState: MyCardItemState<MyCard.JalmeRa>): MyCardItemState<MyCard.JalmeRa>? {
        return super.computeChange(newState)
    }

    override fun onRetry() {
        super.onRetry()
    }

    override fun onRefresh() {
        super.onRefresh()
    }

    override fun isStateChangeAllowed(
        old: MyCardState<MyCard.JalmeRa>,
        new: MyCardState<MyCard.JalmeRa>,
    ): Boolean {
        return super.isStateChangeAllowed(old, new)
    }

    override val isLoading: LiveData<Boolean> get() = errorVisible

    override fun setLoading(isLoading: Boolean) {
        super.setLoading(isLoading)
    }

    override val variableValues: Array<Any?> get() = super.variableValues

    private val isError = Transformations.map(stateData) {
        it.smState is MyCardState.Error<*, *>
    }.distinctUntilChanged()

    override val canDismiss: LiveData<Boolean> get() = isError

    override fun onClick() {
        super.onClick()
    }

    override fun isNoteVisible() = noteVisible
    override fun hideLoading() {
        loading.value = false
    }

    override fun isCardActive(): LiveData<Boolean> {
        return cardActive
    }

    override fun isDetailLoaded(): LiveData<Boolean> {
        return detailLoaded
    }

    override fun sendEvent(event: MyCardEvent) {
        super.sendEvent(event)
    }

    /**
     * Navigation and message calls on this HomeEvents implementation pass straight through to the
     * delegate.
     */
    override fun openPage(event: MyCardEvent, card: MyCard<*>) {
        delegate.openPage(event, card)
    }

    override fun showDeposit(card: MyCard<*>) {
        delegate.showDeposit(card)
    }

    override fun showMessage(isRegistered: Boolean, myCardId: String) {
        delegate.showMessage(isRegistered, myCardId)
    }

    override fun showAccount(card: MyCard<*>) {
       delegate.showAccount(card)
    }

    override fun onActionSelected(action: CardAction) {
        delegate.onActionSelected(action)
    }

    override fun showTransfer(deletedMyCard: MyCard<*>) {
        delegate.showTransfer(deletedMyCard)
    }

    override fun showError(throwable: Throwable) {
        delegate.showError(throwable)
    }

    override fun showLoading() {
        loading.value = true
    }

    override fun updateState(cardState: MyCardState<*>) {
        delegate.updateState(cardState)
    }

    override fun showNetworkError() {
        super.showNetworkError()
    }

    override fun isShowingLoading(): LiveData<Boolean> {
        return loading
    }

}
