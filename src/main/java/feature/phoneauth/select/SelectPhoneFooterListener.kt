/*
 * Next-button callback; SelectPhoneController passes PhoneAuthViewModel as its implementation.
 */
package feature.phoneauth.select

interface SelectPhoneFooterListener {
    fun onNextClicked()
}
