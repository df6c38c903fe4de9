/*
 * Turns a saving-deposit card's state-machine state into the LiveData fields that a card view
 * binds to. One MutableLiveData holds the current item state, and every displayed field is mapped
 * from it. Some fields come from the card itself, others from the detail of the last Loaded state,
 * and many are filtered with distinctUntilChanged. applyState pushes a new state in, and
 * HomeEvents calls go straight to the delegate.
 */
package app.mycard.binding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.R
import app.card.flow.MyCardEvent
import app.card.flow.MyCardState
import app.velvelix.CardAction
import app.helpers.toErrorMessage
import app.home2.HomeEvents
import app.mycard.MyCard
import app.mycard.ui.MyCardItemState
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.Formatter
import account.product.Product as MyCardDetail
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.SavingDepositCategory
import widget.binding.StatefulItem
import kotlin.math.floor

internal class SavingDepositViewModelImpl(
    card: MyCardState<MyCard.SavingDeposit>,
    private val delegate: HomeEvents
) : SavingDepositViewModel, HomeEvents {

    /**
     * Computed once from the first card's id hash, so the id stays fixed even after applyState
     * swaps in a later state. Different ids may still share a hash.
     */
    private val stableId: Long = card.card.id.hashCode().toLong()

    /**
     * Single source of truth that every field below derives from. It starts with a value, so it is
     * never empty.
     */
    private val stateLiveData = MutableLiveData(MyCardItemState(card))

    /**
     * True only while the state is Loading. Repeated equal values are not re-emitted.
     */
    override val isLoading = stateLiveData.map { it.smState is MyCardState.Loading<*> }.distinctUntilChanged()

    private val stateData = stateLiveData.map { it.smState }

    // Passes on only the error states.
    private val errorState = MediatorLiveData<MyCardState.Error<*, *>>().apply {
        // Non-error states are dropped, so the last error is kept after the state moves on.
        // canDismiss only ever emits true.
        addSource(stateData) {
            if (it is MyCardState.Error<*, *>) {
                value = it
            }
        }
    }

    /**
     * Drops an error equal to the one just passed on, so message and canDismiss do not fire again
     * for the same error.
     */
    private val distinctErrorState = errorState.distinctUntilChanged()

    override val message: LiveData<AppString> =
        distinctErrorState.map { it.error.toErrorMessage().message }.distinctUntilChanged()

    override val canDismiss: LiveData<Boolean> = distinctErrorState.map { true }.distinctUntilChanged()

    /**
     * True exactly when the state is Loaded, and emitted on every state change.
     */
    override val isDeleting = stateLiveData.map { it.smState is MyCardState.Loaded<*, *> }

    /**
     * Uses surface while loading and background_depth3 otherwise.
     */
    override val indicatorColor: LiveData<Int> = isLoading.map {
        if (it) R.color.surface else R.color.background_depth3
    }

    /**
     * The card is cast to SavingDeposit, which throws if another card type is applied. Categories
     * without a case map to resource id 0.
     */
    override val iconResId = stateLiveData.map { item ->
        val card = item.smState.card as MyCard.SavingDeposit
        val params = card.savingDepositParams
        when (params.category) {
            SavingDepositCategory.Default -> R.drawable.ic_saving_deposit_savings
            SavingDepositCategory.Repayment -> R.drawable.ic_saving_deposit_repayment
            SavingDepositCategory.Preparation -> R.drawable.ic_saving_deposit_preparation
            SavingDepositCategory.Cost -> R.drawable.ic_saving_deposit_cost
            SavingDepositCategory.AfterRetirement -> R.drawable.ic_saving_deposit_after_retirement
            SavingDepositCategory.Car -> R.drawable.ic_saving_deposit_car
            SavingDepositCategory.Hobby -> R.drawable.ic_saving_deposit_hobby
            SavingDepositCategory.House -> R.drawable.ic_saving_deposit_house
            SavingDepositCategory.Marriage -> R.drawable.ic_saving_deposit_marriage
            SavingDepositCategory.Savings -> R.drawable.ic_saving_deposit_savings
            SavingDepositCategory.School -> R.drawable.ic_saving_deposit_school
            SavingDepositCategory.SecretSavings -> R.drawable.ic_saving_deposit_secret_savings
            SavingDepositCategory.Travel -> R.drawable.ic_saving_deposit_travel
            else -> 0
        }
    }

    /**
     * Same mapping as stateData, used here to feed loadedData.
     */
    private val stateData2 = stateLiveData.map { it.smState }

    // Passes on only the loaded states.
    private val loadedData = MediatorLiveData<MyCardState.Loaded<*, *>>().apply {
        // Until the first Loaded state arrives, loadedData has no value, so none of the
        // detail-based fields below emit anything.
        addSource(stateData2) {
            if (it is MyCardState.Loaded<*, *>) {
                value = it
            }
        }
    }

    /**
     * Throws ClassCastException if a loaded detail is not a SavingDeposit.
     */
    private val savingDepositDetail = loadedData.map { it.detail as MyCardDetail.SavingDeposit }

    override val depositText = savingDepositDetail.map { it.currentDatetime }.distinctUntilChanged()

    /**
     * Always false, whatever the state.
     */
    override val isVisible = stateLiveData.map { false }.distinctUntilChanged()

    /**
     * Shows the saving-goal text when it is set, and otherwise the saving_total string with no
     * format arguments.
     */
    override val title = savingDepositDetail.map { it.savingGoal?.let { goal -> AppString.StringVal(goal) } ?: AppString.StringId(R.string.saving_total, arrayOf()) }
        .distinctUntilChanged()

    override val subtitleText =
        savingDepositDetail.map { Formatter.Yen.format(it.depositBalance.toString()) }.distinctUntilChanged()

    override val targetAmountText =
        savingDepositDetail.map { Formatter.Yen.format(it.goalAmount.toString()) }.distinctUntilChanged()

    /**
     * Takes the floor of balance over goal times 100. For example, 2500 of 10000 gives 25, and
     * 9999 of 10000 gives 99.99, which floors to 99. It can exceed 100, since 15000 of 10000 gives
     * 150.
     */
    override val progressPercent =
        savingDepositDetail.map {
            floor(
                it.depositBalance.toFloat() / it.goalAmount * 100.0F
            ).toInt()
        }.distinctUntilChanged()

    /**
     * Becomes true once the balance reaches or passes the goal.
     */
    override val isAchieved =
        savingDepositDetail.map { it.depositBalance >= it.goalAmount }.distinctUntilChanged()

    override val titleText =
        savingDepositDetail.map { it.accountNo }.distinctUntilChanged()

    /**
     * Mirrors the card's isRecommended flag.
     */
    override val isEditable = stateLiveData.map {
        val card = it.smState.card as MyCard.SavingDeposit
        card.isRecommended
    }.distinctUntilChanged()

    /**
     * Safe to require non-null, because the source starts with a value and applyState only accepts
     * non-null states.
     */
    override val state: MyCardItemState<MyCard.SavingDeposit>
        get() = requireNotNull(stateLiveData.value)

    /**
     * Uses setValue, so LiveData requires this to run on the main thread. Derived fields recompute
     * only while observed.
     */
    override fun applyState(value: MyCardItemState<MyCard.SavingDeposit>) {
        stateLiveData.value = value
    }

    override val id: Long get() = stableId

    /**
     * Each HomeEvents call is forwarded unchanged to the delegate.
     */
    override fun onActionSelected(action: CardAction) = delegate.onActionSelected(action)
    override fun updateState(cardState: MyCardState<*>) = delegate.updateState(cardState)
    override fun showError(throwable: Throwable) = delegate.showError(throwable)
    override fun showTransfer(deletedMyCard: MyCard<*>) = delegate.showTransfer(deletedMyCard)
    override fun showMessage(hasRecommendedCards: Boolean, myCardId: String) =
        delegate.showMessage(hasRecommendedCards, myCardId)

    override fun showDeposit(card: MyCard<*>) = delegate.showDeposit(card)
    override fun showAccount(card: MyCard<*>) = delegate.showAccount(card)
    override fun openPage(event: MyCardEvent, card: MyCard<*>) =
        delegate.openPage(event, card)
}
