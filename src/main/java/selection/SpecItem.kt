/*
 * Display model for one FixedDepositSpec that precomputes its id and formatted texts at
 * construction and uses the shared divider by default.
 */
package selection

import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.mpp.domain.FixedDepositSpec
import app.ui.list.Dividable

class SpecItem(
    val spec: FixedDepositSpec,
    override val divider: DividerStyle = DividerStyle,
) : Dividable {
    val specId: String = spec.depositNo
    /**
     * Copied from canWithdraw, not from the selection set.
     */
    val isSelected: Boolean = spec.canWithdraw
    /**
     * Groups thousands with the default locale's separator; for example, 1234567 becomes
     * "1,234,567" in an English locale.
     */
    val amountText: String = "%,d".format(spec.depositAmount)
    val periodText: String = Formatter.Period4_2_2.format(spec.depositDate)
    /**
     * Null when the spec has no maturity date.
     */
    val secondaryPeriodText: String? = spec.maturityDate?.let { Formatter.Period4_2_2.format(it) }
    val unitLabel: String? = spec.profitRate
}
