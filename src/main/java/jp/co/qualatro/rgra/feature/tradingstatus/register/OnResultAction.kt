package jp.co.qualatro.rgra.feature.tradingstatus.register

import analysis2.findNavController

internal class OnResultAction(private val fragment: RegisterFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // onRegistered runs before popBackStack leaves this screen.
        RegisterFragment.getFragmentViewModel(fragment).onRegistered()
        fragment.findNavController().popBackStack()
    }
}
