/*
 * Opens settings whenever an index is selected; the index value itself is not used.
 */
package app.home

class OnIndexSelected(private val fragment: HomeFragment) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        fragment.router.openSettings(fragment.requireContext())
    }
}
