package format

import kotlinx.datetime.LocalDate as CalendarDate

/**
 * Expects at least eight characters in yyyyMMdd form and rebuilds them as yyyy-MM-dd. Shorter
 * input throws StringIndexOutOfBoundsException.
 */
fun formatDisplay(value: String): CalendarDate {
    return CalendarDate.parse(
        "${value.substring(0..3)}-${value.substring(4..5)}-${value.substring(6..7)}"
    )
}
