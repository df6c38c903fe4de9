/*
 * Forwards a primary-action press to the view model, which picks the dispatch from its state.
 */
package jp.co.qualatro.rgra.feature.onetapremittance

internal class OnPrimaryActionLambda(activity: OneTapRemittanceActivity) : () -> Unit {
    private val activity: OneTapRemittanceActivity = activity

    override fun invoke() {
        this.activity.viewModel.onPrimaryAction()
    }
}
