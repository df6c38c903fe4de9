package phoneauth

import jp.co.qualatro.rgra.mpp.domain.repository.phoneauth.model.PhoneRegistrationStatus
import request.CheckPinCodeReq
import request.PhoneAuthReq
import request.PhoneNoListInfo
import request.SendPhoneNoReq

/**
 * Repository interface for phone authentication operations.
 */
interface PhoneAuthRepository {
    /**
     * Request a verification code for the specified phone number.
     *
     * @param phoneNumber The phone number to request the verification code for.
     * @return PhoneNoListInfo for the request.
     */
    suspend fun requestSmsCode(phoneNumber: String): PhoneNoListInfo
    
    /**
     * Register a phone number.
     *
     * @param phoneNoInfo The phone number registration information.
     */
    suspend fun registerPhoneNumber(phoneNoInfo: SendPhoneNoReq)
    
    /**
     * Get the current phone registration status.
     *
     * @return The current PhoneRegistrationStatus.
     */
    suspend fun getRegistrationStatus(): PhoneRegistrationStatus
    
    /**
     * Update (register) a phone number.
     *
     * @param phoneAuthReq The phone auth register request.
     */
    suspend fun updatePhoneNumber(phoneAuthReq:  PhoneAuthReq)

    /**
     * Verify the authentication code.
     *
     * @param checkPinCode The pin code check request.
     */
    suspend fun verifyCode(checkPinCode: CheckPinCodeReq): String
}
