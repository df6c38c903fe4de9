/*
 * Presents one notice card: every derived LiveData stems from stateData, so the title,
 * dismissibility, error message and loading flag all recompute whenever applyState pushes a new
 * item state. Home events are forwarded to the delegate, which lets onClick call showAccount
 * directly.
 */
package mycard.notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.card.flow.MyCardState
import app.dialog.ViewUtils
import app.helpers.toErrorMessage
import app.home2.HomeEvents
import app.mycard.MyCard
import app.mycard.ui.MyCardItemState
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.Notice

class NoticeViewModelImpl(
    cardState: MyCardState<MyCard.Notice2>,
    private val delegate: HomeEvents
) : NoticeViewModel,
    HomeEvents by delegate {
    /**
     * The id comes from the card id's hash widened to Long, so two distinct card ids can produce
     * the same id.
     */
    override val id = cardState.card.id.hashCode().toLong()

    private val stateData = MutableLiveData(MyCardItemState(cardState))
    /**
     * stateData is created with an initial value and only ever receives non-null states, so
     * requireNotNull holds from construction on.
     */
    override val state: MyCardItemState<MyCard.Notice2>
        get() = requireNotNull(stateData.value)

    private val noticeList: LiveData<List<Notice>> =
        stateData.map { (it.smState.card as MyCard.Notice2).noticeParams.noticeList }

    val recommended: LiveData<Boolean> = stateData.map { (it.smState.card as MyCard.Notice2).isRecommended }

    /**
     * A single notice shows its own title, two or more notices show a fixed resource string, and
     * an empty list throws, so the card must carry at least one notice.
     */
    override val noticeTitle: LiveData<AppString> = noticeList.map {
        if (it.size == 1) {
            ViewUtils.fromText(it.first().noticeTitle)
        } else if (it.size >= 2) {
            ViewUtils.fromResource(R.string.home_notice_empty)
        } else {
            throw IllegalStateException()
        }
    }

    /**
     * Only error states allow dismissal, and repeated equal values are not re-emitted.
     */
    override val canDismiss: LiveData<Boolean> = stateData.map { it.smState is MyCardState.Error<*, *> }
        .distinctUntilChanged()

    private val smStates = stateData.map { it.smState }

    // Holds the most recent error state only
    private val lastError = MediatorLiveData<MyCardState<MyCard.Notice2>>().apply {
        addSource(smStates) {
            if (it is MyCardState.Error<*, *>) {
                value = it
            }
        }
    }.distinctUntilChanged()

    /**
     * The cast holds because lastError only receives Error states.
     */
    override val message: LiveData<AppString> = lastError.map { (it as MyCardState.Error<*, *>).error.toErrorMessage().message }

    /**
     * Emits true when the first error arrives and never emits false, because every lastError value
     * maps to true.
     */
    override val isLoading = lastError.map { true }.distinctUntilChanged()

    override fun applyState(newState: MyCardItemState<MyCard.Notice2>) {
        stateData.value = newState
    }

    override fun onClick() {
        showAccount(state.smState.card)
    }
}
