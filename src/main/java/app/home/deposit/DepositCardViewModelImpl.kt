/*
 * Presents one deposit card from a single state LiveData: every value the layout sees is a map and
 * distinctUntilChanged chain off stateLiveData, so applyState drives all updates except progress.
 * Error-only and Loaded-only values pass through mediators that store a state only when it has
 * that type. computeChange compares a proposed state with the current one and returns either the
 * proposed state or null.
 */
package app.home.deposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import jp.co.qualatro.rgra.R
import app.mycard.deposit.DepositCardEvent
import app.card.flow.MyCardState
import app.helpers.toErrorMessage
import app.home2.HomeEvents
import app.mycard.MyCard
import app.mycard.ui.MyCardItemState
import account.product.Product
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail

class DepositCardViewModelImpl(
    card: MyCardState<MyCard.Deposit>,
    private val navigator: HomeEvents
) : DepositCardViewModel, HomeEvents by navigator {

    /**
     * Fixed from the card passed at construction; later states never change the id.
     */
    private val idHash = card.card.id.hashCode().toLong()

    private val stateLiveData: MutableLiveData<MyCardItemState<MyCard.Deposit>> = MutableLiveData(
        MyCardItemState(
            card
        )
    )

    private val stateMapped = stateLiveData.map { it.smState }

    private val successLiveData: LiveData<Boolean> =
        stateLiveData.map { it.smState is MyCardState.Error<*, *> }.distinctUntilChanged()

    /**
     * Keeps the last Error seen: non-error states are ignored rather than cleared, so the title
     * stays on the previous error.
     */
    private val errorLiveData: LiveData<MyCardState.Error<MyCard.Deposit, *>> =
        MediatorLiveData<MyCardState.Error<MyCard.Deposit, *>>().apply {
            addSource(stateMapped) {
                if (it is MyCardState.Error<*, *>) value = it as MyCardState.Error<MyCard.Deposit, *>
            }
        }.distinctUntilChanged()

    private val titleLiveData: LiveData<AppString> = errorLiveData
        .map { it.error.toErrorMessage().title }
        .distinctUntilChanged()

    private val erroredLiveData: LiveData<Boolean> =
        errorLiveData.map { true }.distinctUntilChanged()

    private val flaggedLiveData: LiveData<Boolean> =
        stateLiveData.map { it.smState.card.isBalanceVisible }.distinctUntilChanged()

    private val loadedLiveData: LiveData<Boolean> =
        stateLiveData.map { it.smState is MyCardState.Loaded<*, *> }.distinctUntilChanged()

    /**
     * Same pattern for Loaded states, so the detail-based values keep showing the last loaded data
     * while the state is Loading or Error.
     */
    private val loadedState = MediatorLiveData<MyCardState.Loaded<MyCard.Deposit, *>>().apply {
        addSource(stateLiveData.map { it.smState }) {
            if (it is MyCardState.Loaded<*, *>) value = it as MyCardState.Loaded<MyCard.Deposit, *>
        }
    }


    /**
     * Assumes every loaded detail is a Product.Deposit; any other type fails the cast.
     */
    private val depositLiveData: LiveData<Product.Deposit> =
        loadedState.map { it.detail as Product.Deposit }
            .distinctUntilChanged()!!

    private val dateLiveData: LiveData<String> = depositLiveData
        .map { it.currentDatetime }
        .distinctUntilChanged()

    private val amountLiveData: LiveData<String> = depositLiveData
        .map { Formatter.Yen.format(it.depositBalance.toString()) }
        .distinctUntilChanged()

    private val descriptionLiveData: LiveData<String> =
        depositLiveData.map {
            it.busyMsg ?: ""
        }.distinctUntilChanged()

    /**
     * False for both a null and an empty busyMsg, which matches description's empty-string
     * fallback.
     */
    private val hasDescriptionLiveData: LiveData<Boolean> =
        depositLiveData.map { !it.busyMsg.isNullOrEmpty() }.distinctUntilChanged()

    private val expiredLiveData: LiveData<Boolean> =
        depositLiveData.map { isExpired(it) }.distinctUntilChanged()

    private val detailSizeLiveData: LiveData<Int> =
        depositLiveData.map { it.details.size }.distinctUntilChanged()

    /**
     * Has no initial value, so progress emits nothing until showProgress or hideProgress runs.
     */
    private val progressLiveData = MutableLiveData<Boolean>()

    /**
     * Withdrawals are negated and formatted as signed, while deposits stay positive: a withdrawal
     * of 500 reaches SignedYen as "-500". Every row but the last gets a divider, so with three
     * details, indices 0 and 1 show one and index 2 does not.
     */
    private val itemsLiveData: LiveData<List<HomeDepositEntryModel>> =
        depositLiveData.map { deposit ->
            deposit.details.mapIndexed { index, detail ->
                val (multiplier, formatter, colorRes) =  when(detail) {
                    is TransactionDetail.Deposit -> Triple(+1, Formatter.Yen, R.color.transaction_detail_deposit)
                    is TransactionDetail.Withdrawal -> Triple(-1, Formatter.SignedYen, R.color.transaction_detail_withdrawal)
                }
                HomeDepositEntryModel(
                    title = detail.summary.orEmpty(),
                    amount = formatter.format((detail.amount * multiplier).toString()),
                    date = detail.date,
                    showTag = false,
                    textColor = colorRes,
                    showDivider = index != deposit.details.lastIndex
                )
            }
        }.distinctUntilChanged()

    /**
     * stateLiveData is created with a value, and applyState only sets non-null states, so
     * requireNotNull never throws here.
     */
    override val state: MyCardItemState<MyCard.Deposit>
        @Suppress("UNCHECKED_CAST")
        get() = requireNotNull(stateLiveData.value)

    override val id: Long get() = idHash

    override val isLoading: LiveData<Boolean> get() = erroredLiveData

    override val message: LiveData<AppString> get() = titleLiveData

    override val date get() = dateLiveData
    override val description get() = descriptionLiveData
    override val amountText get() = amountLiveData

    override val hasDescription get() = hasDescriptionLiveData

    override val isExpiredFlag get() = expiredLiveData

    override val isFlagged get() = flaggedLiveData

    override val isLoaded get() = loadedLiveData

    override val canDismiss: LiveData<Boolean> get() = successLiveData

    override val progress get() = progressLiveData

    override val items get() = itemsLiveData

    override fun hideProgress() {
        progressLiveData.value = false
    }

    override fun showProgress() {
        progressLiveData.value = true
    }

    override fun openCardDetail() {
        // openPage comes from the navigator through interface delegation and receives the card of
        // the current state.
        openPage(DepositCardEvent.ResetVisibilityEvent, state.smState.card)
    }

    override fun applyState(newState: MyCardItemState<MyCard.Deposit>) {
        stateLiveData.value = newState
    }

    /**
     * None, Loading and RefreshLoading are returned unchanged, and Error always gives null. A
     * Success gives null while the current state is Loading. After a Loaded state, a Success
     * passes only if the expiry flag and the detail count are unchanged; after None or Error it
     * passes. RefreshWaiting passes only for the same card.
     */
    override fun computeChange(newState: MyCardItemState<MyCard.Deposit>): MyCardItemState<MyCard.Deposit>? {
        val state = state
        when (val newCardState = newState.smState) {
            is MyCardState.None -> {
            }
            is MyCardState.Loading -> {
            }
            is MyCardState.Loaded.Success<*, *> -> {
                when (val cardState = state.smState) {
                    is MyCardState.Loading -> return null
                    is MyCardState.Loaded<*, *> -> {
                        val cardDetailOld = cardState.detail as Product.Deposit
                        val cardDetailNew = newCardState.detail as Product.Deposit
                        // Example: an old detail with 3 entries that is not expired, followed by a
                        // new one with 3 entries that is also not expired, returns newState. A
                        // fourth entry, or a balance dropping below alertAmount, returns null.
                        if (isExpired(cardDetailOld) == isExpired(cardDetailNew)
                            && cardDetailOld.details.size == cardDetailNew.details.size) {
                            return newState
                        }
                        return null
                    }
                    else -> {
                    }
                }
            }
            is MyCardState.Error<*, *> -> {
                return null
            }
            is MyCardState.Loaded.RefreshLoading<*, *> -> {
            }
            is MyCardState.Loaded.RefreshWaiting<*, *> -> {
                if (state.smState.card == newState.smState.card) { return newState }
                return null
            }
        }
        return newState
    }

    /**
     * Expired when the balance is below alertAmount: an alert of 10000 with a balance of 9000
     * gives true, and a balance of 10000 gives false. A null alertAmount becomes Long.MIN_VALUE,
     * which no balance is below, so it is never expired.
     */
    private fun isExpired(depositCard: Product.Deposit): Boolean {
        return (depositCard.alertAmount ?: Long.MIN_VALUE) > depositCard.depositBalance
    }
}
