/*
 * Replaces the card types shown by the activity's adapter with the given list.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType

internal class SetCardListAction(
    private val activity: MyCardSettingsActivity,
) : (List<MyCardType>) -> Unit {
    override fun invoke(cardTypes: List<MyCardType>) {
        activity.adapter.setCardTypes(cardTypes)
    }
}
