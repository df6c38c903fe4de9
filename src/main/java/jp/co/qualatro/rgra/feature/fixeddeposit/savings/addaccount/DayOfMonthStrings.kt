/*
 * Maps a nullable DayOfMonth to its display label: each of the 31 days resolves through
 * ViewUtils.appString from its own string resource id. The file-level JvmName gives Java callers a
 * DayOfMonthStrings class to call it on.
 */
@file:JvmName("DayOfMonthStrings")
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import app.dialog.ViewUtils
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.mpp.domain.DayOfMonth

// Raw string resource ids, one per day in day order.
fun DayOfMonth?.dayOfMonthLabel(): AppString = when (this) {
    // A missing day yields AppString.EmptyString with no resource lookup, so callers can pass an
    // unset selection directly.
    null -> AppString.EmptyString
    // Each branch pairs one day with one literal id, and the ids rise by one from D01 to D31. A
    // changed or added id must be kept in step with its day by hand, since nothing here checks it.
    DayOfMonth.D01 -> ViewUtils.appString(2131886464)
    DayOfMonth.D02 -> ViewUtils.appString(2131886465)
    DayOfMonth.D03 -> ViewUtils.appString(2131886466)
    DayOfMonth.D04 -> ViewUtils.appString(2131886467)
    DayOfMonth.D05 -> ViewUtils.appString(2131886468)
    DayOfMonth.D06 -> ViewUtils.appString(2131886469)
    DayOfMonth.D07 -> ViewUtils.appString(2131886470)
    DayOfMonth.D08 -> ViewUtils.appString(2131886471)
    DayOfMonth.D09 -> ViewUtils.appString(2131886472)
    DayOfMonth.D10 -> ViewUtils.appString(2131886473)
    DayOfMonth.D11 -> ViewUtils.appString(2131886474)
    DayOfMonth.D12 -> ViewUtils.appString(2131886475)
    DayOfMonth.D13 -> ViewUtils.appString(2131886476)
    DayOfMonth.D14 -> ViewUtils.appString(2131886477)
    DayOfMonth.D15 -> ViewUtils.appString(2131886478)
    DayOfMonth.D16 -> ViewUtils.appString(2131886479)
    DayOfMonth.D17 -> ViewUtils.appString(2131886480)
    DayOfMonth.D18 -> ViewUtils.appString(2131886481)
    DayOfMonth.D19 -> ViewUtils.appString(2131886482)
    DayOfMonth.D20 -> ViewUtils.appString(2131886483)
    DayOfMonth.D21 -> ViewUtils.appString(2131886484)
    DayOfMonth.D22 -> ViewUtils.appString(2131886485)
    DayOfMonth.D23 -> ViewUtils.appString(2131886486)
    DayOfMonth.D24 -> ViewUtils.appString(2131886487)
    DayOfMonth.D25 -> ViewUtils.appString(2131886488)
    DayOfMonth.D26 -> ViewUtils.appString(2131886489)
    DayOfMonth.D27 -> ViewUtils.appString(2131886490)
    DayOfMonth.D28 -> ViewUtils.appString(2131886491)
    DayOfMonth.D29 -> ViewUtils.appString(2131886492)
    DayOfMonth.D30 -> ViewUtils.appString(2131886493)
    DayOfMonth.D31 -> ViewUtils.appString(2131886494)
}
