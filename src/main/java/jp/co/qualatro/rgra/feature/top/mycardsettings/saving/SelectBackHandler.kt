/*
 * Going back from the select screen closes its whole activity.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

class SelectBackHandler(private val fragment: SavingSelectFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fragment.requireActivity().finish()
    }
}
