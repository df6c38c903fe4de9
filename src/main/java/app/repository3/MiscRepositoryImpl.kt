/*
 * Adapts two API clients into the contact-details source. getMisc fetches one response and maps
 * its four contact sections and its mail address into a ContactInfo. checkAvailability asks the
 * menu API whether the Miscellaneous service type is offered. Each section's accepting-type code
 * string becomes a status variant, and any unrecognised code throws IllegalArgumentException, so
 * one bad field fails the whole fetch. Both methods run their API calls under the I/O scope's
 * context, and the class keeps no state beyond the two clients.
 */
package app.repository3

import app.concurrent.CoroutineScopes
import app.contact.AddressAcceptingStatus
import app.contact.AddressInfo
import app.contact.BusinessPhoneAcceptingStatus
import app.contact.BusinessPhoneInfo
import app.contact.ContactInfo
import app.contact.MobilePhoneAcceptingStatus
import app.contact.MobilePhoneInfo
import app.contact.TelAcceptingStatus
import app.contact.TelInfo
import app.fixeddeposit.Robm4000Api
import app.fixeddeposit.Robm4500Api
import app.helpers.ServiceTypeMapper
import jp.co.qualatro.rgra.mpp.domain.ServiceType
import kotlinx.coroutines.withContext
import mycard.repository.MyCardSource

class MiscRepositoryImpl(
    private val menuApi: Robm4000Api,
    private val miscApi: Robm4500Api
) : MyCardSource {

    override suspend fun getMisc(): ContactInfo = withContext(CoroutineScopes.ioScope) {
        // A single fetch supplies every section. If fetch4504 or any code check below throws, the
        // exception propagates and no partial ContactInfo is returned.
        val res = miscApi.fetch4504()
        ContactInfo(
            addressInfo = res.data.addressInfo.run {
                // Address accepts only two codes: "0" gives Unregistered and "1" gives Register
                // with acceptingAddress. A "2", which telephone and business phone accept, throws
                // here.
                AddressInfo(
                    registeredAddress = registeredAddress,
                    acceptingStatus = when (val mode = acceptingTypeAddress) {
                        "0" -> AddressAcceptingStatus.Unregistered
                        "1" -> AddressAcceptingStatus.Register(
                            acceptingAddress
                        )

                        else -> throw IllegalArgumentException(
                            "Not found value $mode in ${AddressAcceptingStatus.Companion::class.simpleName}."
                        )
                    }
                )
            },
            mobilePhoneInfo = res.data.mobilePhoneInfo.run {
                // Mobile phone uses the same two-code mapping as address, with "1" carrying
                // acceptingMobilePhone and any other value, "2" included, throwing.
                MobilePhoneInfo(
                    registeredMobilePhone = registeredMobilePhone,
                    acceptingStatus = when (val mode = acceptingTypeMobilePhone) {
                        "0" -> MobilePhoneAcceptingStatus.Unregistered
                        "1" -> MobilePhoneAcceptingStatus.Register(
                            acceptingMobilePhone
                        )

                        else -> throw IllegalArgumentException(
                            "Not found value $mode in ${MobilePhoneAcceptingStatus.Companion::class.simpleName}."
                        )
                    }
                )
            },
            telInfo = res.data.telephoneInfo.run {
                TelInfo(
                    registeredTel = registeredTelephone,
                    acceptingStatus = when (val mode = acceptingTypeTelephone) {
                        "0" -> TelAcceptingStatus.Unregistered2
                        "1" -> TelAcceptingStatus.Register(acceptingTelephone)
                        "2" -> TelAcceptingStatus.Unregistered
                        else -> throw IllegalArgumentException(
                            "Not found value $mode in ${TelAcceptingStatus.Companion::class.simpleName}."
                        )
                    }
                )
            },
            businessPhoneInfo = res.data.businessPhoneInfo.run {
                BusinessPhoneInfo(
                    registeredBusinessPhone = registeredBusinessPhone,
                    acceptingStatus = when (val mode = acceptingTypeBusinessPhone) {
                        "0" -> BusinessPhoneAcceptingStatus.Unregistered2
                        "1" -> BusinessPhoneAcceptingStatus.Register(
                            acceptingBusinessPhone
                        )

                        "2" -> BusinessPhoneAcceptingStatus.Unregistered
                        else -> throw IllegalArgumentException(
                            "Not found value $mode in ${BusinessPhoneAcceptingStatus.Companion::class.simpleName}."
                        )
                    }
                )
            },
            mailAddress = res.data.mailAddress
        )
    }

    override suspend fun checkAvailability(): Boolean {
        // Miscellaneous is both the only type sent in the request and the type looked for in the
        // response.
        val type = ServiceType.Miscellaneous

        return withContext(CoroutineScopes.ioScope) {
            // The request lists just this one type, and the response is mapped back into service
            // types before the membership check. A response that maps to a list containing
            // Miscellaneous gives true, and an empty list gives false.
            val req = ServiceTypeMapper.toRequest(listOf(type))
            val res = menuApi.submit4006(req)
            val types = ServiceTypeMapper.toServiceTypes(res)
            type in types
        }
    }
}
