package feature.account.mapper

import androidx.fragment.app.P_2
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4503Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4503ReqBusinessPhoneInfo
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4503ReqMobilePhoneInfo
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4503ReqTelephoneInfo
import phone.BusinessPhoneNoUpdate
import phone.HomePhoneNoUpdate
import phone.MobilePhoneNoUpdate
import phone.UpdatePhoneNumberRequest

/**
 * Area, station and local number of a changed home phone. Any other state gives three nulls.
 */
private fun telephonePhoneTriple(request: UpdatePhoneNumberRequest): Triple<String?, String?, String?> =
    (request.homePhoneNoInfo as? HomePhoneNoUpdate.HomePhoneNoChanged)
        ?.phoneNumber
        ?.let { Triple(it.area.value, it.stationNo.value, it.number.value) }
        ?: EMPTY_PHONE_TRIPLE

private fun businessPhoneTriple(request: UpdatePhoneNumberRequest): Triple<String?, String?, String?> =
    (request.businessPhoneNoInfo as? BusinessPhoneNoUpdate.BusinessPhoneNoChanged)
        ?.phoneNumber
        ?.let { Triple(it.area.value, it.stationNo.value, it.number.value) }
        ?: EMPTY_PHONE_TRIPLE

private val EMPTY_PHONE_TRIPLE = Triple<String?, String?, String?>(null, null, null)

/**
 * Joins twelve fields with no separator, writing booleans as "true"/"false" and nulls as empty,
 * then passes the result to P_2.f. For example, mobile 090/1234/5678 with home Deleted, business
 * unchanged and salt "s" gives "09012345678truefalses". Field order affects the output.
 */
fun UpdatePhoneNumberRequest.buildPhoneHash(salt: String): String {
    val mobile = (mobilePhoneNoInfo as? MobilePhoneNoUpdate.MobilePhoneNoChanged)
        ?.phoneNumber
        ?.let { Triple(it.area.value, it.stationNo.value, it.number.value) }
        ?: EMPTY_PHONE_TRIPLE
    val telePhone = telephonePhoneTriple(this)
    val business = businessPhoneTriple(this)
    return P_2.f(
        listOf(
            mobile.first.orEmpty(),
            mobile.second.orEmpty(),
            mobile.third.orEmpty(),
            homePhoneNoInfo is HomePhoneNoUpdate.Deleted,
            telePhone.first.orEmpty(),
            telePhone.second.orEmpty(),
            telePhone.third.orEmpty(),
            businessPhoneNoInfo is BusinessPhoneNoUpdate.Deleted,
            business.first.orEmpty(),
            business.second.orEmpty(),
            business.third.orEmpty(),
            salt
        )
            .joinToString("")
    )
}

fun UpdatePhoneNumberRequest.toPhoneRequest(trxId: String): ROBM4503Req {
    val telePhone = telephonePhoneTriple(this)
    val business = businessPhoneTriple(this)
    // Null unless the mobile number changed, so the mobile entry can be absent from the request.
    val mobiPhoneInfo = (mobilePhoneNoInfo as? MobilePhoneNoUpdate.MobilePhoneNoChanged)
        ?.phoneNumber
        ?.let {
            ROBM4503ReqMobilePhoneInfo(
                area = it.area.value,
                stationNo = it.stationNo.value,
                localNo = it.number.value
            )
        }
    // The home and business entries are always sent. When unchanged or deleted, their number parts
    // are null and only the delete flag differs.
    val telePhoneInfo = ROBM4503ReqTelephoneInfo(
        delete = (homePhoneNoInfo is HomePhoneNoUpdate.Deleted),
        area = telePhone.first,
        stationNo = telePhone.second,
        localNo = telePhone.third
    )

    val businessPhoneInfo = ROBM4503ReqBusinessPhoneInfo(
        delete = (businessPhoneNoInfo is BusinessPhoneNoUpdate.Deleted),
        area = business.first,
        stationNo = business.second,
        localNo = business.third
    )

    return ROBM4503Req(
        transactionId = trxId,
        tel = telePhoneInfo,
        businessTel = businessPhoneInfo,
        mobilePhoneNo = mobiPhoneInfo
    )
}
