package app.ui.item

import jp.co.qualatro.rgra.feature.misc.top.adapter.MiscSectionHeaderType
import jp.co.qualatro.rgra.feature.misc.top.adapter.MiscSectionStatus

/** A section header of the contact list: which section, and whether its change button is offered. */
data class MiscSectionData(val headerType: MiscSectionHeaderType, val status: MiscSectionStatus)
