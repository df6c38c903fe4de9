/*
 * Converts between strings, epoch milliseconds and java.time dates, with the zone fixed to
 * Asia/Tokyo. Most methods get their formatter from createFormatter, which attaches that zone,
 * while parseBasicIsoDate and parseYearMonth build formatters directly. Text that does not match a
 * pattern raises DateTimeParseException from java.time.
 */
package jp.co.qualatro.rgra.common.util

import kotlinx.datetime.LocalDate as CalendarDate
import kotlinx.datetime.toJavaLocalDate
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Utility to handle formatting or parsing LocalDate and YearMonth.
 */
object DateUtils {

    /**
     * Treats millis as an instant and takes its calendar day in Tokyo, which is nine hours ahead
     * of UTC. Any instant at 15:00 UTC or later therefore lands on the next day.
     */
    fun fromEpochMillis(millis: Long): LocalDate {
        return Date(millis)
            .toInstant()
            .atZone(ZoneId.of("Asia/Tokyo"))
            .toLocalDate()
    }

    fun parseBasicIsoDate(formatted: String): LocalDate {
        return LocalDate.parse(formatted, DateTimeFormatter.BASIC_ISO_DATE)
    }

    /**
     * If the parsed text has no zone, the formatter's Tokyo zone supplies it.
     */
    fun parseDateTime(formatted: String): ZonedDateTime {
        val formatter = createFormatter(DateTimeFormat.API_RESULT_YYYYMMDDHHMMSS.format)
        return ZonedDateTime.parse(formatted, formatter)
    }

    fun parseDate(formatted: String, pattern: String = DateTimeFormat.YEAR_MONTH_DAY.format): LocalDate {
        val formatter = createFormatter(pattern)
        return LocalDate.parse(formatted, formatter)
    }

    /**
     * YearMonthを指定パターンの文字列に変換する
     *
     * @param pattern 変換後の文字列型
     */
    fun formatYearMonth(
        yearMonth: YearMonth,
        pattern: String,
    ): String {
        val formatter = createFormatter(pattern)
        return yearMonth.format(formatter)
    }

    fun parseYearMonth(formatted: String, pattern: String = DateTimeFormat.YEAR_MONTH.format): YearMonth {
        return YearMonth.parse(
            formatted,
            DateTimeFormatter.ofPattern(
                pattern
            )
        )
    }

    fun formatDetails(rentCalendar: CalendarDate): String {
        val formatter = createFormatter("uuuu.MM.dd")
        return rentCalendar.toJavaLocalDate().format(formatter)
    }

    /**
     * Reformats text in the YEAR_MONTH_DAY pattern into the dotted uuuu.MM.dd form; input that
     * cannot be parsed throws from parseDate.
     */
    fun formatDateString(formatted: String): String {
        val localDate = parseDate(
            formatted = formatted,
            pattern = DateTimeFormat.YEAR_MONTH_DAY.format
        )
        val formatter = createFormatter("uuuu.MM.dd")
        return localDate?.format(formatter) ?: ""
    }

    /**
     * ZonedDateTimeを指定パターンに変換する
     *
     * @param zonedDateTime 変換対象のZoneDateTime
     * @return 上記条件で生成される文字列
     */
    fun formatZonedDetails(
        zonedDateTime: ZonedDateTime,
    ): String {
        // The formatter's zone first converts the instant to Tokyo, so the printed day can differ
        // from the day in the value's own zone.
        val formatter = createFormatter("uuuu.MM.dd")
        return zonedDateTime.format(formatter)
    }

    private fun createFormatter(pattern: String): DateTimeFormatter {
        return DateTimeFormatter
            .ofPattern(pattern)
            .withZone(ZoneId.of("Asia/Tokyo"))
    }
}
