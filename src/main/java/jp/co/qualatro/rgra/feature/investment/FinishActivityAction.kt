/*
 * Closes the investment screen when invoked, ignoring the Unit argument.
 */
package jp.co.qualatro.rgra.feature.investment

class FinishActivityAction(private val activity: InvestmentActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.finish()
    }
}
