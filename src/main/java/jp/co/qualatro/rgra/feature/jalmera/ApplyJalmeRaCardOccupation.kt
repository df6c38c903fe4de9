/*
 * Lists the occupations an applicant can pick on the card application, plus an Unselected choice
 * for when none is picked yet. Each one maps to a string resource that is wrapped as an AppString
 * for display.
 */
package jp.co.qualatro.rgra.feature.jalmera

import common.toAppString
import jp.co.qualatro.rgra.common.AppString

/**
 * Because the when in displayName covers every constant with no else branch, a new constant that
 * has no branch there will not compile.
 */
enum class ApplyJalmeRaCardOccupation {
    Unselected,
    OfficeWorker,
    CivilServant,
    TemporaryWorker,
    PartTime,
    SelfEmployed,
    PensionIncome,
    Homemaker,
    RealEstateIncome,
    Student,
    Others;

    /**
     * Computed on each read, so every access builds a new AppString from the matching resource.
     */
    val displayName: AppString
        get() {
            return when (this) {
                Unselected -> R.string.apply_visa_debit_card_occupation_default.toAppString()
                OfficeWorker -> R.string.apply_visa_debit_card_occupation_official.toAppString()
                CivilServant -> R.string.apply_visa_debit_card_occupation_civil_servant.toAppString()
                TemporaryWorker -> R.string.apply_visa_debit_card_occupation_temporary.toAppString()
                PartTime -> R.string.apply_visa_debit_card_occupation_part_time.toAppString()
                SelfEmployed -> R.string.apply_visa_debit_card_occupation_self_employed.toAppString()
                PensionIncome -> R.string.apply_visa_debit_card_occupation_pension.toAppString()
                Homemaker -> R.string.apply_visa_debit_card_occupation_house.toAppString()
                RealEstateIncome -> R.string.apply_visa_debit_card_occupation_real_estate.toAppString()
                Student -> R.string.apply_visa_debit_card_occupation_student.toAppString()
                Others -> R.string.apply_visa_debit_card_occupation_others.toAppString()
            }
        }
}
