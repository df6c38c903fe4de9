/*
 * Parses an eight-character yyyyMMdd string into a calendar date by inserting hyphens.
 */
package format

import kotlinx.datetime.LocalDate as CalendarDate

fun String.formatDisplay(): CalendarDate {
    return CalendarDate.parse(
        "${substring(0..3)}-${substring(4..5)}-${substring(6..7)}"
    )
}
