/*
 * Each call shows ChildDialogs on the fragment's child fragment manager, passing the fragment
 * itself; the Unit argument is ignored.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.verify

import app.dialog2.ChildDialogs

class ChildFragmentShower(private val fragment: VerifyPasscodeFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val childFragmentManager = fragment.childFragmentManager
        ChildDialogs.show(childFragmentManager, fragment)
    }
}
