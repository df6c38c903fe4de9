/*
 * Backs a remittance card item with one mutable state holder, and LiveData map derives every
 * displayed value from it. applyState replaces that state, and the mapped fields then recompute
 * for their observers. Clicks and load requests read the current state and forward to home-screen
 * events, which Kotlin interface delegation routes to the delegate.
 */
package mycard.remittance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.card.flow.MyCardState
import app.velvelix.CardAction
import app.home2.HomeEvents
import app.mycard.MyCard
import app.mycard.ui.MyCardItemState
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.RemittanceCategory

internal class CardViewModelImpl(
    cardState: MyCardState<MyCard.Remittance2>,
    private val delegate: HomeEvents,
) : CardViewModel, HomeEvents by delegate {
    /**
     * The item id is the card id's hash widened to Long, so cards whose ids hash equally share an
     * id; for example, a hash of -5 becomes -5L.
     */
    private val idHash = cardState.card.id.hashCode().toLong()
    /**
     * Starts with the state given at construction, so it holds a value before applyState is first
     * called.
     */
    private val stateData: MutableLiveData<MyCardItemState<MyCard.Remittance2>> =
        MutableLiveData(MyCardItemState(cardState))
    private val processing: MutableLiveData<Boolean> = MutableLiveData(false)
    private val errorMessage: LiveData<AppString> = MutableLiveData<AppString>(AppString.EmptyString)
    private val enabled: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Default reuses the Bank colour. Because when is used as an expression over the enum, a new
     * RemittanceCategory value will not compile until both this and the icon mapping get a branch.
     */
    override val categoryColor: LiveData<Int> = stateData.map {
        when (it.smState.card.remittanceParams.category) {
            RemittanceCategory.Default -> R.color.sendTop_remittanceIconBgColorBank
            RemittanceCategory.Bank -> R.color.sendTop_remittanceIconBgColorBank
            RemittanceCategory.Company -> R.color.sendTop_remittanceIconBgColorCompany
            RemittanceCategory.Car -> R.color.sendTop_remittanceIconBgColorCar
            RemittanceCategory.Expenses -> R.color.sendTop_remittanceIconBgColorExpenses
            RemittanceCategory.Family -> R.color.sendTop_remittanceIconBgColorFamily
            RemittanceCategory.Friend -> R.color.sendTop_remittanceIconBgColorFriend
            RemittanceCategory.Repayment -> R.color.sendTop_remittanceIconBgColorRepayment
            RemittanceCategory.House -> R.color.sendTop_remittanceIconBgColorHouse
            RemittanceCategory.Savings -> R.color.sendTop_remittanceIconBgColorSavings
            RemittanceCategory.School -> R.color.sendTop_remittanceIconBgColorSchool
        }
    }
    /**
     * Splits the categories the same way as categoryColor, with Default again reusing the bank
     * icon.
     */
    override val categoryIcon: LiveData<Int> = stateData.map {
        when (it.smState.card.remittanceParams.category) {
            RemittanceCategory.Default -> R.drawable.sendrecipients_top_icon_bank
            RemittanceCategory.Bank -> R.drawable.sendrecipients_top_icon_bank
            RemittanceCategory.Company -> R.drawable.sendrecipients_top_icon_company
            RemittanceCategory.Car -> R.drawable.sendrecipients_top_icon_car
            RemittanceCategory.Expenses -> R.drawable.sendrecipients_top_icon_expenses
            RemittanceCategory.Family -> R.drawable.sendrecipients_top_icon_family
            RemittanceCategory.Friend -> R.drawable.sendrecipients_top_icon_friend
            RemittanceCategory.Repayment -> R.drawable.sendrecipients_top_icon_repayment
            RemittanceCategory.House -> R.drawable.sendrecipients_top_icon_house
            RemittanceCategory.Savings -> R.drawable.sendrecipients_top_icon_savings
            RemittanceCategory.School -> R.drawable.sendrecipients_top_icon_school
        }
    }
    override val title: LiveData<String> = stateData.map {
        it.smState.card.remittanceParams.remittancePurpose
    }
    override val amountText: LiveData<String> = stateData.map {
        // The amount is turned into a string before Formatter.Yen formats it.
        Formatter.Yen.format(it.smState.card.remittanceParams.remittanceAmount.toString())
    }
    override val accountSubjectName: LiveData<String> = stateData.map {
        it.smState.card.remittanceParams.accountSubjectName
    }
    override val accountNo: LiveData<String> = stateData.map {
        it.smState.card.remittanceParams.accountNo
    }
    override val recipientName: LiveData<String> = stateData.map {
        it.smState.card.remittanceParams.recipientName
    }
    override val financialName: LiveData<String> = stateData.map {
        it.smState.card.remittanceParams.financialName
    }
    override val branchName: LiveData<String> = stateData.map {
        it.smState.card.remittanceParams.branchName
    }
    /**
     * Validity mirrors the card's isRecommended flag, not the remittance fields.
     */
    override val isValid: LiveData<Boolean> = stateData.map {
        it.smState.card.isRecommended
    }

    override val message: LiveData<AppString> get() = errorMessage

    override val isLoading: LiveData<Boolean> get() = enabled

    override val canDismiss: LiveData<Boolean> get() = processing

    override val id: Long get() = idHash

    /**
     * Reads the holder's current value and throws if it is null; onClick and setLoading both
     * depend on it.
     */
    override val state: MyCardItemState<MyCard.Remittance2>
        get() = stateData.value ?: throw IllegalArgumentException("Required value was null.")

    /**
     * As with any LiveData value assignment, this must run on the main thread.
     */
    override fun applyState(newState: MyCardItemState<MyCard.Remittance2>) {
        stateData.value = newState
    }

    /**
     * Opens the account for the card currently held in state, which may differ from the one given
     * at construction.
     */
    override fun onClick() {
        showAccount(state.smState.card)
    }

    /**
     * A true request changes no loading field here. Instead it sends a remittance details action
     * built from the current card, with remittancePurpose cleared through copy so the held params
     * stay unchanged. A false request falls back to the inherited setLoading.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            val card = state.smState.card
            val params = card.remittanceParams.copy(
                remittancePurpose = ""
            )
            onActionSelected(
                action = CardAction.CardDetailsAction.Remittance(
                    params,
                    card.id
                )
            )
        } else {
            super.setLoading(isLoading)
        }
    }
}
