/*
 * Tags whether an error came from the list, refresh or send step; the fragment ignores None.
 */
package jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber

enum class PhoneNoError {
    List, Refresh, Send, None
}
