package app.home

class OnResumeAction(private val fragment: HomeFragment) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        if (fragment.topViewModel.isCardSettingsLinkPending) {
            fragment.topViewModel.clearCardSettingsLink()
            // Throws if the model is ready but no card is selected.
            fragment.router.openTransferForm(
                fragment.requireContext(),
                fragment.mppLauncher,
                requireNotNull(fragment.homeViewModel.myCardInfo)
            )
        }
        // Refresh runs on every call, ready or not.
        fragment.adapter.buildItems()
    }
}
