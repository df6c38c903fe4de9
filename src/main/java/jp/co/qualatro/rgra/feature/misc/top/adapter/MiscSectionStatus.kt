/*
 * Describes a section's header button as a label plus an enabled flag; only Changeable enables the
 * button.
 */
package jp.co.qualatro.rgra.feature.misc.top.adapter

import app.dialog.stringId as appStringOf
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.feature.misc.top.R

enum class MiscSectionStatus(
    val buttonLabel: AppString,
    val isButtonEnabled: Boolean
) {
    Changeable(appStringOf(R.string.misc_section_header_changeable), true),
    Accepting(appStringOf(R.string.misc_section_header_accepting), false),
    /**
     * Unregistered shows an empty label.
     */
    Unregistered(AppString.EmptyString, false);

    companion object
}
