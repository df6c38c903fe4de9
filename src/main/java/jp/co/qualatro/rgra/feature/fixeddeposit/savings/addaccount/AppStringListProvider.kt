/*
 * Supplies a fixed list of AppString options, which AppStringSpinnerAdapter resolves into text for
 * a spinner.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import jp.co.qualatro.rgra.common.AppString

interface AppStringListProvider {
    val options: List<AppString>
}
