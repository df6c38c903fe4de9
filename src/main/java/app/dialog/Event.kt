package app.dialog

/**
 * Wraps a value so the first read consumes it.
 */
open class Event<T>(private val content: T) {
    private var handled = false

    // 最初の取得時のみ内容を返し、以降は null を返す
    val contentIfNotHandled: T?
        get() = if (handled) null else { handled = true; content }

    // Kotlin callers that call the getter as a function
    @JvmName("takeContentIfNotHandled")
    fun getContentIfNotHandled(): T? = contentIfNotHandled

    /**
     * Returns the content without checking or setting the handled flag.
     */
    fun peekContent(): T = content
}
