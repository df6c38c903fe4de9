/*
 * Finishes the given add activity whenever this no-argument callback is invoked.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

internal class FinishActivityActionTwo(private val activity: FixedDepositAddActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
