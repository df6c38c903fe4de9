package jp.co.qualatro.rgra.feature.tradingstatus.register

import analysis2.findNavController

internal class OnResultAction(private val fragment: RegisterFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // The register selection is cleared before popBackStack leaves this screen.
        RegisterFragment.getFragmentViewModel(fragment).clearRegisterSelection()
        fragment.findNavController().popBackStack()
    }
}
