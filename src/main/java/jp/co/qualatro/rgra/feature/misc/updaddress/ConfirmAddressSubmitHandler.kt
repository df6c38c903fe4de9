/*
 * Starts the password flow behind a push transition; the click-disabled flag it sets also stops
 * the loaded handler and the navigator from acting.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import jp.co.qualatro.rgra.common.extension.runWithPushTransition

/**
 * Launch the password input with the push transition
 */
internal class ConfirmAddressSubmitHandler(private val fragment: ConfirmAddressFragment) :
        (Unit) -> Unit {

    override fun invoke(result: Unit) {
        // 連打チェック
        if (!fragment.viewModel.isClicksDisabled) {
            // Set before the transition starts, so a fast second tap sees the flag and is ignored.
            fragment.viewModel.isClicksDisabled = true

            fragment.requireActivity().runWithPushTransition(
                    ConfirmAddressPasswordRouter(fragment))
        }
    }
}
