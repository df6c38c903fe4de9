/*
 * Pops the customer-info fragment's navigation one level up whenever this Unit callback is
 * invoked.
 */
package jp.co.qualatro.rgra.feature.firststep

import androidx.navigation.fragment.findNavController

class InputCustomerInfoBackAction(private val fragment: InputCustomerInfoFragment) :
        (Unit) -> Unit {
        override fun invoke(p1: Unit) {
            fragment.findNavController().navigateUp()
        }
    }
