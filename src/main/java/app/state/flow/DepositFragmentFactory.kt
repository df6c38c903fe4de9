/*
 * Lets the fragment manager build DepositFragment with its dep argument, which the default
 * no-argument instantiation cannot supply; any other class name falls back to FragmentFactory's
 * default.
 */
package app.state.flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.state.ScreenResultListener as AppDependencies
import state.DetailsDialogFragment as DepositFragment

class DepositFragmentFactory(
    private val dep: AppDependencies
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (className) {
            DepositFragment::class.java.name ->
                DepositFragment(dep)
            else -> super.instantiate(classLoader, className)
        }
}
