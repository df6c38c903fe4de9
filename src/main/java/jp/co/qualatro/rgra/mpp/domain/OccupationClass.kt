package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Occupation of the customer in the trading profile; the code goes to ROBM4118.
 */
@Parcelize
enum class OccupationClass(val code: String) : Parcelable {
    OfficeWorker("01"),
    CivilServant("02"),
    Executive("03"),
    SelfEmployed("04"),
    NonRegularEmployee("05"),
    Housewife("06"),
    Student("07"),
    Jobless("08")
}
