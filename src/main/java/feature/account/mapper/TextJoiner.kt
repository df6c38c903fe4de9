package feature.account.mapper

/**
 * Returns first unchanged when second is null. The call (null, "b") yields "\nb".
 */
object TextJoiner {
fun joinLines(first: String?, second: String?): String? {
    var msg: String? = first
    if (second != null) {
        val prefix = first ?: ""
        msg = StringBuilder().append(prefix).append('\n').append(second).toString()
    }
    return msg
}
}

/**
 * The receiver (a message title) joined with second (the message) as TextJoiner.joinLines does.
 */
fun String?.plusIfNotNull(second: String?): String? = TextJoiner.joinLines(this, second)
