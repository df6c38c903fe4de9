/*
 * Lists the section header kinds of the misc top screen, each carrying its title as an AppString
 * built from a string resource.
 */
package jp.co.qualatro.rgra.feature.misc.top.adapter

import app.dialog.stringId as appStringOf
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.feature.misc.top.R

enum class MiscSectionHeaderType(
    val title: AppString
) {
    Address(
        appStringOf(R.string.misc_section_header_title_address)
    ),
    Phone(
        appStringOf(R.string.misc_section_header_title_phone)
    ),
    MailAddress(
        appStringOf(R.string.misc_section_header_title_mail_address)
    )
}
