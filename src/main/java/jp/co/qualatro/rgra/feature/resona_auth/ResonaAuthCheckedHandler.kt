/*
 * Navigates the fragment to a received action id and sets the loading flag: false only for
 * level0_to_resona_auth_dest, true for every other id.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import directions.ResourceId
import analysis2.findNavController

/**
 * A handler that navigates to the given destination on [ResonaAuthFragment].
 *
 * @param fragment [ResonaAuthFragment]
 */
class ResonaAuthCheckedHandler(
        private val fragment: ResonaAuthFragment
) : (Int) -> Unit {
    override fun invoke(newState: Int) {
        // Both branches navigate the same way, with no arguments or options; only the loading
        // value differs.
        if (newState == ResourceId(R.id.level0_to_resona_auth_dest).id) {
            ResonaAuthFragment.getViewModelOf(fragment).loading.value = false
            fragment.findNavController().navigate(newState, null, null)
        } else {
            ResonaAuthFragment.getViewModelOf(fragment).loading.value = true
            fragment.findNavController().navigate(newState, null, null)
        }
    }
}
