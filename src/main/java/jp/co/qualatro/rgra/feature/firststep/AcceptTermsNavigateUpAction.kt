/*
 * Navigates up from the terms fragment; a Unit-taking function object usable as an event callback.
 */
package jp.co.qualatro.rgra.feature.firststep

import androidx.navigation.fragment.findNavController

class AcceptTermsNavigateUpAction(private val fragment: AcceptTermsFragment) : (Unit) -> Unit {
        override fun invoke(p1: Unit) {
            fragment.findNavController().navigateUp()
        }
    }
