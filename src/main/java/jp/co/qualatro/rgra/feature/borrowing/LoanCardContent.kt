/*
 * Display state shared by both loan card rows and read by BorrowingContent's binding. It is the
 * type that BorrowingContentListener receives, and it also supplies the row divider.
 */
package jp.co.qualatro.rgra.feature.borrowing

import app.ui.list.Dividable
import jp.co.qualatro.rgra.common.AppString

interface LoanCardContent : Dividable {

    val title: String

    val titlePlaceholder: Int

    val subtitle: String

    val isVisibleSubtitle: Boolean

    val body: AppString

    val bodyTextColor: Int

    val isVisibleSuffix: Boolean

    val additionalText: String

    val isVisibleAdditional: Boolean

    val isEnabled: Boolean

}
