/*
 * Contract for teller business hours plus optional waiting and update-time text.
 */
package app.branch.summary

interface TellerDetails {

    val businessHours: String

    val waiting: String?

    val updateTime: String?
}
