/*
 * Declares suspending calls that return a ContactInfo and a Boolean availability check.
 */
package mycard.repository

import app.contact.ContactInfo

interface MyCardSource {
    suspend fun getMisc(): ContactInfo
    suspend fun checkAvailability(): Boolean
}
