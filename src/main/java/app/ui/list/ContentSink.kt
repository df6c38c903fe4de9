/*
 * Receives content values; `in T` lets a sink of a supertype accept subtypes.
 */
package app.ui.list

interface ContentSink<in T> {
    fun setContent(content: T)
}
