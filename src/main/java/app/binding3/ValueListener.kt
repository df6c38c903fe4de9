/*
 * A single-method callback that receives a Boolean value.
 */
package app.binding3

fun interface ValueListener {
    fun onChanged(value: Boolean)
}
