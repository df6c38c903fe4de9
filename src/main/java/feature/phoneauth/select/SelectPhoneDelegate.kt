/*
 * Callback through which a phone row reports the SelectPhoneModel the user chose.
 */
package feature.phoneauth.select

interface SelectPhoneDelegate {
    fun onPhoneSelected(phoneModel: SelectPhoneModel)
}
