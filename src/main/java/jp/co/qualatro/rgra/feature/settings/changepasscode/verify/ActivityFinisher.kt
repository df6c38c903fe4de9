/*
 * Finishes the fragment's host activity each time it is invoked; the Unit argument is ignored.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.verify

class ActivityFinisher(
    private val fragment: VerifyPasscodeFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.requireActivity().finish()
    }
}
