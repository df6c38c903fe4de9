/*
 * Callback that each PhoneNoItem hands to its binding for choosing a number.
 */
package jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber

interface PhoneNoSelector {
    fun selectPhoneNo(phoneNoInfo: PhoneNoInfo)
}
