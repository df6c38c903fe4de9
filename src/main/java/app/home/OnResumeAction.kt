package app.home

class OnResumeAction(private val fragment: HomeFragment) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        if (fragment.topViewModel.isCardSettingsLinkPending) {
            fragment.topViewModel.clearCardSettingsLink()
            // Throws if the link is pending but the cards have not loaded.
            fragment.router.openTransferForm(
                fragment.requireContext(),
                fragment.mppLauncher,
                requireNotNull(fragment.homeViewModel.myCardInfo)
            )
        }
        // The list is rebuilt on every call, link or not.
        fragment.adapter.buildItems()
    }
}
