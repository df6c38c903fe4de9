/*
 * Contract for a section that exposes its business hours text.
 */
package app.branch.summary

interface HasBusinessHours {
    val businessHours: String
}
