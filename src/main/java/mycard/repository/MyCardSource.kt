package mycard.repository

import app.contact.ContactInfo

internal interface MyCardSource {
    /**
     * The nullable return means callers must handle a missing ContactInfo.
     */
    suspend fun getContactInfo(): ContactInfo?
    suspend fun checkAvailability(): Boolean
}
