/*
 * Receives text through setText; it is not a fun interface, so it needs an object.
 */
package app.dialog

interface LabelSink {
    fun setText(value: CharSequence)
}
