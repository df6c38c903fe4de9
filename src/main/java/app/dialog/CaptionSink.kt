/*
 * Receives text through setText; it is a plain interface, so a lambda cannot implement it.
 */
package app.dialog

interface CaptionSink {
    fun setText(value: CharSequence)
}
