/*
 * A fun interface that takes text through setText, so a lambda can implement it.
 */
package app.dialog

fun interface SummarySink {
    fun setText(value: CharSequence)
}
