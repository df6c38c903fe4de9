package jp.co.qualatro.rgra.common.util

import java.time.YearMonth

/** Parses an inquiry month in the app's year-month form. */
fun String.toYearMonth(): YearMonth = DateUtils.parseYearMonth(this)

/** Fills a month title's text (one %s) with this month in the app's year-month form. */
fun YearMonth.formatYearMonth(title: String): String = title.format(DateUtils.formatYearMonth(this, "uuuu.MM"))
