package jp.co.qualatro.rgra.common.util

import java.time.YearMonth

/** Parses an inquiry month in the app's year-month form. */
fun String.toYearMonth(): YearMonth = DateUtils.parseYearMonth(this)
