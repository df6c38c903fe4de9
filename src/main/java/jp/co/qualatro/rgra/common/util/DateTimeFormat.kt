/*
 * Enumerates input date patterns. convertDate parses a string with the entry's own pattern and
 * writes it out again with the caller's pattern. Each entry parses into a type that holds just its
 * fields: ZonedDateTime, YearMonth or LocalDate. Both formatters use the Asia/Tokyo zone.
 */
package jp.co.qualatro.rgra.common.util

import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * 使用する日付関係のフォーマットたち
 */
enum class DateTimeFormat(
    val format: String
){
    /**
     * API Resultで出てくる日付フォーマット
     */
    API_RESULT_YYYYMMDDHHMMSS(format = "uuuuMMddHHmmss"),

    /**
     * 年月
     */
    YEAR_MONTH(format = "uuuuMM"),

    /**
     * 年月日
     */
    YEAR_MONTH_DAY(format = "uuuuMMdd"),

    /**
     * 年月日２
     */
    YEAR_MONTH_DAY_2(format = "yyyyMMdd"),
    ;

    /**
     * 指定したパターンでDateTimeFormatterを作成します
     *
     * @param pattern 通常の文字列
     * @return タイムゾーンにAsia/Tokyoを設定したフォーマッタ
     */
    private fun createFormatter(pattern: String) =
        DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.of("Asia/Tokyo"))

    /**
     * 日付並列を変換します
     * @param dateString 日付文字列
     * @param formatString 変換先のフォーマット
     */
    fun convertDate(dateString: String, formatString: String) : String {
        // formatString may only use fields the parsed type has; for example, a day or hour pattern
        // on a YearMonth throws UnsupportedTemporalTypeException. Input that does not match this
        // entry's pattern throws DateTimeParseException.
        return when (this) {
            // The patterns carry no zone, so the zone set by createFormatter is what lets
            // ZonedDateTime.parse succeed.
            API_RESULT_YYYYMMDDHHMMSS -> {
                // uuuuMMddHHmmss
                // yyyyMMddHHmmss
                val d = ZonedDateTime.parse(dateString, createFormatter(this.format))
                d.format(createFormatter(formatString))
            }
            YEAR_MONTH -> {
                // uuuuMM
                // yyyyMM
                val d = YearMonth.parse(dateString, createFormatter(this.format))
                d.format(createFormatter(formatString))
            }
            YEAR_MONTH_DAY -> {
                // uuuuMMdd
                // yyyyMMdd
                val d = LocalDate.parse(dateString, createFormatter(this.format))
                d.format(createFormatter(formatString))
            }
            YEAR_MONTH_DAY_2 -> {
                // yyyyMMdd
                // yyyyMMdd
                val d = LocalDate.parse(dateString, createFormatter(this.format))
                d.format(createFormatter(formatString))
            }
        }
    }
}
