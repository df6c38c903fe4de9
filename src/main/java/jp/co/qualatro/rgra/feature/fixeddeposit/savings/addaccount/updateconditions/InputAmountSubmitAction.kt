package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import analysis2.findNavController

class InputAmountSubmitAction(private val fragment: ChangeConditionsInputAmountFragment) : Function1<Int, Unit> {
    /**
     * actionId is used as the navigation id; no arguments, options or extras are passed.
     */
    override fun `invoke`(actionId: Int) { fragment.findNavController().navigate(actionId, null, null) }
}
