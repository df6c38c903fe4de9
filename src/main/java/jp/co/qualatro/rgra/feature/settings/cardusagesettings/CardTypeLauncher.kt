/*
 * Turns a card item into a router navigation from the activity; the exhaustive when means any new
 * CardUsageItem subclass needs its own code here.
 */
package jp.co.qualatro.rgra.feature.settings.cardusagesettings

internal class CardTypeLauncher(
    private val activity: CardUsageSettingsActivity
) : (CardUsageItem) -> Unit {

    override fun invoke(param: CardUsageItem) {
        // request code per card type
        activity.router.navigate(activity, when (param) {
            is CardUsageItem.CashCard -> 5050
            is CardUsageItem.DebitCard -> 6060
        })
    }

}
