package app.format

import app.date.LocalDateContainer
import java.util.Locale

/** The date as the API takes it: yyyyMMdd. */
fun LocalDateContainer.format(): String = String.format(Locale.ROOT, "%04d%02d%02d", year, monthNumber, dayOfMonth)
