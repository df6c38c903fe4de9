/*
 * Moves the account authentication fragment one level up its navigation graph when called with
 * Unit.
 */
package jp.co.qualatro.rgra.feature.firststep

import androidx.navigation.fragment.findNavController

class AccountAuthBackAction(private val fragment: AccountAuthFragment) : (Unit) -> Unit {
        override fun invoke(_unusedVar: Unit) {
            fragment.findNavController().navigateUp()
        }
    }
