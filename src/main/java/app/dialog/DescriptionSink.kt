/*
 * A fun interface that receives text via setText, so a lambda can implement it.
 */
package app.dialog

fun interface DescriptionSink {
    fun setText(value: CharSequence)
}
