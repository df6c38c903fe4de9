/*
 * A fun interface that receives text via setText; a lambda can implement it.
 */
package app.dialog

fun interface HintSink {
    fun setText(value: CharSequence)
}
