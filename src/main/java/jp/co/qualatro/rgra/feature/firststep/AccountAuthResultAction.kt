/*
 * On invocation, runs AccountAuthNavigateAction through runWithPushTransition; requireActivity
 * throws if the fragment is detached.
 */
package jp.co.qualatro.rgra.feature.firststep

import jp.co.qualatro.rgra.common.extension.runWithPushTransition

class AccountAuthResultAction(private val fragment: AccountAuthFragment) :
        (Unit) -> Unit {
        override fun invoke(_unusedVar: Unit) {
            fragment.requireActivity().runWithPushTransition(AccountAuthNavigateAction(fragment))
        }
    }
