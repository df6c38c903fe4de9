package ui.util

/**
 * Joins the parts of a log line ("Class", " : ", "event") into one message.
 */
object LogFormatter {
    fun format(vararg parts: Any?): String = parts.joinToString("")
}
