/*
 * Turns an UpdatePhoneNumberRequest into two outputs: a salted SHA-256/Base64 hash over its phone
 * fields, and the ROBM4503Req sent with a transaction id. Both paths read the home and business
 * numbers through the two private triple helpers and the mobile number inline, each as area,
 * station number and number. Each falls back to EMPTY_PHONE_TRIPLE when the update is not the
 * Changed variant. Deleted home and business updates become boolean flags in both outputs.
 */
package feature.account.mapper

import app.dialog.sha256Base64
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4503Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4503ReqBusinessPhoneInfo
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4503ReqMobilePhoneInfo
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4503ReqTelephoneInfo
import phone.BusinessPhoneNoUpdate
import phone.HomePhoneNoUpdate
import phone.MobilePhoneNoUpdate
import phone.UpdatePhoneNumberRequest

/**
 * Only HomePhoneNoChanged yields values; Deleted or any other variant fails the safe cast and
 * returns the all-null triple.
 */
private fun telephonePhoneTriple(request: UpdatePhoneNumberRequest): Triple<String?, String?, String?> =
    (request.newHomePhoneNoInfo as? HomePhoneNoUpdate.HomePhoneNoChanged)
        ?.component1()
        ?.let { Triple(it.area.value, it.stationNo.value, it.number.value) }
        ?: EMPTY_PHONE_TRIPLE

/**
 * The business phone follows the same rule: anything but BusinessPhoneNoChanged gives the all-null
 * triple.
 */
private fun businessPhoneTriple(request: UpdatePhoneNumberRequest): Triple<String?, String?, String?> =
    (request.newBusinessPhoneNoInfo as? BusinessPhoneNoUpdate.BusinessPhoneNoChanged)
        ?.component1()
        ?.let { Triple(it.area.value, it.stationNo.value, it.number.value) }
        ?: EMPTY_PHONE_TRIPLE

/**
 * buildPhoneHash turns these nulls into empty text, while toPhoneRequest passes them through as
 * null fields.
 */
private val EMPTY_PHONE_TRIPLE = Triple<String?, String?, String?>(null, null, null)

/**
 * Joins twelve fields with no separator, writing booleans as "true"/"false" and nulls as empty,
 * then hashes the result (SHA-256, Base64). For example, mobile 090/1234/5678 with home Deleted, business
 * unchanged and salt "s" gives "09012345678truefalses". Field order affects the output.
 */
fun UpdatePhoneNumberRequest.buildPhoneHash(salt: String): String {
    val mobile = (newMobilePhoneNoInfo as? MobilePhoneNoUpdate.MobilePhoneNoChanged)
        ?.component1()
        ?.let { Triple(it.area.value, it.stationNo.value, it.number.value) }
        ?: EMPTY_PHONE_TRIPLE
    val telePhone = telephonePhoneTriple(this)
    val business = businessPhoneTriple(this)
    // Example: mobile unchanged, home changed to 03/1234/5678, business Deleted and salt "s" give
    // "false0312345678trues" before hashing.
    return (
        listOf(
            mobile.first.orEmpty(),
            mobile.second.orEmpty(),
            mobile.third.orEmpty(),
            newHomePhoneNoInfo is HomePhoneNoUpdate.Deleted,
            telePhone.first.orEmpty(),
            telePhone.second.orEmpty(),
            telePhone.third.orEmpty(),
            newBusinessPhoneNoInfo is BusinessPhoneNoUpdate.Deleted,
            business.first.orEmpty(),
            business.second.orEmpty(),
            business.third.orEmpty(),
            salt
        )
            .joinToString("")
    ).sha256Base64()
}

fun UpdatePhoneNumberRequest.toPhoneRequest(trxId: String): ROBM4503Req {
    val telePhone = telephonePhoneTriple(this)
    val business = businessPhoneTriple(this)
    // Null when the mobile number is not changed, whereas the telephone and business blocks below
    // are always built.
    val mobiPhoneInfo = (newMobilePhoneNoInfo as? MobilePhoneNoUpdate.MobilePhoneNoChanged)
        ?.component1()
        ?.let {
            ROBM4503ReqMobilePhoneInfo(
                mobilePhoneArea = it.area.value,
                mobilePhoneStationNo = it.stationNo.value,
                mobilePhoneNo = it.number.value
            )
        }
    val telePhoneInfo = ROBM4503ReqTelephoneInfo(
        deleteFlg = (newHomePhoneNoInfo is HomePhoneNoUpdate.Deleted),
        telephoneArea = telePhone.first,
        telephoneStationNo = telePhone.second,
        telephoneNo = telePhone.third
    )

    val businessPhoneInfo = ROBM4503ReqBusinessPhoneInfo(
        deleteFlg = (newBusinessPhoneNoInfo is BusinessPhoneNoUpdate.Deleted),
        businessPhoneArea = business.first,
        businessPhoneStationNo = business.second,
        businessPhoneNo = business.third
    )

    return ROBM4503Req(
        trxId = trxId,
        telephoneInfo = telePhoneInfo,
        businessPhoneInfo = businessPhoneInfo,
        mobilePhoneInfo = mobiPhoneInfo
    )
}
