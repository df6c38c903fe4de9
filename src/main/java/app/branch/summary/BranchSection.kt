/*
 * Sealed set of branch summary sections, each implementing its matching contract; InfoSection
 * adapts a BranchDetails, and the others hold their values directly.
 */
package app.branch.summary

import jp.co.qualatro.rgra.mpp.domain.BranchDetails

sealed class BranchSection {

    data class InfoSection(
        val branchDetails: BranchDetails
    ) : BranchSection(), BranchInfo {
        /**
         * Copied from branchDetails at construction, so equals and hashCode use only
         * branchDetails; a null branchNo gives an empty description.
         */
        override val branchName = branchDetails.branchName

        override val description = branchDetails.branchNo ?: ""

        override val address = branchDetails.address

        override val phoneNumber = branchDetails.tel
    }

    data class TellerSection(
        override val waiting: String?,
        override val updateTime: String?,
        override val businessHours: String
    ) : BranchSection(), TellerDetails

    data class AtmSection(
        override val businessHours: String
    ) : BranchSection(), HasBusinessHours

    data class FooterSection(
        override val featureList: List<String>
    ) : BranchSection(), HasFeatureList
}
