/*
 * Declares the observable display state of a saving-deposit card on top of the common card
 * presenter: colors, texts, progress, flags and icon, each as LiveData. The companion's create
 * builds the default implementation from a card state and a HomeEvents receiver.
 */
package app.mycard.binding

import androidx.lifecycle.LiveData
import app.card.flow.MyCardState
import app.home2.HomeEvents
import app.mycard.MyCard
import app.mycard.ui.MyCardItemPresenter
import jp.co.qualatro.rgra.common.AppString

interface SavingDepositViewModel : MyCardItemPresenter<MyCard.SavingDeposit> {

    val indicatorColor: LiveData<Int>

    val progressPercent: LiveData<Int>

    val targetAmountText: LiveData<String>

    val titleText: LiveData<String>

    val isEditable: LiveData<Boolean>

    val subtitleText: LiveData<String>

    val depositText: LiveData<String>

    val title: LiveData<AppString>

    val isDeleting: LiveData<Boolean>

    val isVisible: LiveData<Boolean>

    val iconResId: LiveData<Int>

    val isAchieved: LiveData<Boolean>

    companion object {

        // Callers only see the interface, because the implementing class is internal.
        fun create(
            card: MyCardState<MyCard.SavingDeposit>,
            delegate: HomeEvents
        ): SavingDepositViewModel = SavingDepositViewModelImpl(card, delegate)
    }
}
